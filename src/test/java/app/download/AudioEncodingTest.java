/*
 * Runs AudioDownloadStore's ffmpeg jobs against the real ffmpeg and ffprobe of the test machine.
 * The jobs cut a chapter range from a generated four-second tone, mux a still image with audio,
 * and concatenate one text image per chapter into a book video. Each job reports through a
 * callback into results. The range tests read the last FFmpeg log message to check the exact
 * command that was run.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import content.Book;
import content.Chapter;
import content.Download;
import content.Library;
import content.Project;
import content.Segment;
import content.SegmentList;
import content.Session;
import core.AppContext;
import model.DownloadRequest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AudioEncodingTest {
    private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
    private final String dir = app.getFilesDir().getPath();
    /**
     * Holds callback outcomes in call order; encode clears it after checking.
     */
    private final List<Boolean> results = new ArrayList<>();

    /**
     * Runs a command to its end and fails the test on a non-zero exit, using the output as the
     * assertion message.
     */
    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    private String tone() throws Exception {
        // ffmpeg's lavfi sine source writes a four-second tone, and -y overwrites the one from an
        // earlier call.
        run("ffmpeg", "-nostdin", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=duration=4", dir + "/tone.wav");
        return dir + "/tone.wav";
    }

    private static Chapter chapter(int index, int duration, String url) {
        return new Chapter(index, duration, new DownloadRequest(url, "Chapter " + index), false);
    }

    private AudioDownloadStore store(Project project) {
        return new AudioDownloadStore(app, project, app.getServices(), new AudioEngine(app, project, app.getServices()));
    }

    /** Encodes segments "1" to "4" and another "3" of a second each over the range, and gives the ffmpeg command. */
    private String encode(String range, String url, int firstLength) throws Exception {
        Chapter chapter = chapter(4, 1000, url);
        SegmentList segments = new SegmentList();
        // Segment "1" starts at 0 ms with firstLength. Segments "2", "3", "4" and a second "3"
        // start at 1000, 2000, 3000 and 4000 ms, each lasting 1000 ms.
        segments.add(new Segment("1", "one", 0, firstLength));
        for (int i = 2; i <= 5; i++) segments.add(new Segment(i == 5 ? "3" : "" + i, "text", (i - 1) * 1000, 1000));
        chapter.setSegments(segments);
        String output = dir + "/out/" + range + ".mp3";
        // The range text travels in the Download, and the tone is the audio input. The job must
        // report exactly one success.
        store(null).encodeChapter(new Download("C01", "B1", 4, range, 1, 0), chapter, tone(), output, (ok, log) -> results.add(ok), true);
        assertEquals(List.of(true), results);
        results.clear();
        // The last message under the FFmpeg log tag is taken as the command the job ran.
        return ShadowLog.getLogsForTag("FFmpeg").get(ShadowLog.getLogsForTag("FFmpeg").size() - 1).msg;
    }

    @Test
    public void encodesAChapterRange() throws Exception {
        String command = encode("2-3", "http://a/c.wav", 1000);
        // Range 2-3 runs from the start of segment "2" (1000 ms) to the end of the last segment
        // "3" (4000+1000 ms), giving -ss 1.000 -to 5.000. A .wav source gets -c:a libmp3lame.
        assertTrue(command, command.contains(" -ss 1.000 -to 5.000 -y -c:a libmp3lame "));
        String duration = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", dir + "/out/2-3.mp3");
        // The tone lasts only four seconds, so the cut holds 1 s to 4 s, which is three seconds.
        assertEquals(3.0, Double.parseDouble(duration), 0.1);
    }

    @Test
    public void rangeRulesOfTheEncodeJob() throws Exception {
        // The uppercase .MP3 URL still gives no codec flags: the output path follows -y directly.
        // Range 2 spans segment "2", from 1000 to 2000 ms.
        assertTrue(encode("2", "http://a/c.MP3", 1000).contains(" -ss 1.000 -to 2.000 -y " + dir));
        // A range with no matching segment, and a range with three parts, both give a command
        // without -ss.
        assertFalse(encode("9", "http://a/c.mp3", 1000).contains(" -ss "));
        assertFalse(encode("1-2-3", "http://a/c.mp3", 1000).contains(" -ss "));
        // Even with a negative length, segment "1" ends at 1.000, the start of segment "2".
        assertTrue(encode("1", "http://a/c.mp3", -1).contains(" -ss 0.000 -to 1.000 "));
    }

    @Test
    public void encodesAStillImageWithAudio() throws Exception {
        // A single-frame 64x48 blue JPEG serves as the cover.
        run("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:s=64x48", "-frames:v", "1", dir + "/cover.jpg");
        store(null).encodeStillImage(tone(), dir + "/cover.jpg", dir + "/video/still.mp4", (ok, log) -> results.add(ok));
        // A missing audio input must make the job report false instead of throwing.
        store(null).encodeStillImage(dir + "/missing.wav", dir + "/cover.jpg", dir + "/video/none.mp4", (ok, log) -> results.add(ok));
        assertEquals(List.of(true, false), results);
        String streams = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", dir + "/video/still.mp4");
        // ffprobe lists one stream type per line: the still image's video stream, then the audio.
        assertEquals(List.of("video", "audio"), List.of(streams.split("\\s+")));
    }

    @Test
    public void concatenatesChaptersWithATextImagePerSegment() throws Exception {
        Book book = new Book("B1", "Title", "Author", "Narrator", chapter(1, 1500, null), chapter(2, 1500, null), chapter(3, 1500, null),
                chapter(4, 1500, null));
        Session session = new Session(book, chapter(9, 1000, null));
        Project project = new Project(null, new Library(book), session);
        // The result is the video file plus a list of images in the cache's "images" folder, one
        // image per chapter that is used.
        store(project).concatenateChapters(new Download("C01", "B1", 1, "x", 1, 3), session, tone(), dir + "/video/book.mp4",
                (ok, log) -> results.add(ok));

        assertEquals(List.of(true), results);
        assertTrue(new File(dir + "/video/book.mp4").length() > 0);
        File images = new File(app.getCacheDir(), "images");
        List<String> lines = Files.readAllLines(new File(images, "list.txt").toPath());
        // In the concat list, each image except the last is followed by its chapter's duration,
        // 1500 ms written as "1.500". The last file has no duration line.
        assertEquals(List.of("file '" + images + "/image1.jpg'", "duration 1.500", "file '" + images + "/image2.jpg'", "duration 1.500",
                "file '" + images + "/image3.jpg'"), lines);
        byte[] jpeg = Files.readAllBytes(new File(images, "image3.jpg").toPath());
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Images are 640 pixels wide. Any pixel on row 240 with red below 128 is taken as drawn
        // text.
        assertEquals(640, image.getWidth());
        boolean text = false;
        for (int x = 0; x < 640; x++) text |= Color.red(image.getPixel(x, 240)) < 128;
        assertTrue(text);
        // The book has four chapters, but only three images are written; image4 is never created.
        assertFalse(new File(images, "image4.jpg").exists());
    }
}
