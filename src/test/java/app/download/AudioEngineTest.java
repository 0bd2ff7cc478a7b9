/*
 * Checks how the audio engine and its download store find chapter files and covers under the app's
 * audio folder. Each test makes empty files with the file helper. It then asks resolvePath,
 * resolve, fetchCovers or a ChapterScanTask which file comes back. The store wraps the same
 * engine, so cancelling the engine changes what the store returns.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import content.Book;
import content.Chapter;
import content.Library;
import content.Project;
import core.AppContext;
import lookup.EngineRequest;
import model.AudioSource;
import model.DownloadRequest;

@RunWith(RobolectricTestRunner.class)
public class AudioEngineTest {
    private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
    /**
     * Every created file sits under this root, and the store's getDirectory answers with paths
     * inside it.
     */
    private final File audio = new File(app.getFilesDir(), "audio");
    private final Project project = new Project(null, new Library(), null,
            new AudioSource("http://covers/", "http://covers/source.jpg", true), new AudioSource("http://plain/", null, false));
    private final AudioEngine engine = new AudioEngine(app, project, app.getServices());
    private final AudioDownloadStore store = new AudioDownloadStore(app, project, app.getServices(), engine);
    private final AudioSource source = project.sourceFor(new DownloadRequest("http://covers/c.mp3", null));

    private File file(String path) throws Exception {
        File file = new File(audio, path);
        file.getParentFile().mkdirs();
        // createNewFile returns false for an existing file, so creating the same path twice in one
        // test fails here.
        assertTrue(file.createNewFile());
        return file;
    }

    private static Chapter chapter(String url, boolean needsCover) {
        return new Chapter(1, 1000, new DownloadRequest(url, null), needsCover);
    }

    @Test
    public void resolvesABookFileOneFolderDownAndNamesCollectionFolders() throws Exception {
        Book book = new Book("B1", "Moby", "Melville", "Reader", chapter("http://plain/1.mp3", false));
        assertNull(store.resolvePath(book, source, "1.mp3"));
        File file = file("C01/Melville - Whale.mp3");
        assertEquals(file.getPath(), store.resolvePath(book, source, "1.mp3"));
        // Only the .mp3 file exists, so asking by the ogg extension finds nothing.
        assertNull(store.resolvePath(book, source, "1.ogg"));
        assertEquals(new File(audio, "C01").getPath(), store.getDirectory("C01"));
    }

    @Test
    public void searchTriesBookNamesFirstThenAnyFileWithTheExtension() throws Exception {
        Book book = new Book("B1", "Moby", "Melville", "Reader");
        File other = file("a.mp3");
        // With no better match, any file with the wanted extension is returned.
        assertEquals(other.getPath(), store.resolvePath(book, source, "1.mp3"));
        File named = file("z Reader.mp3");
        // A name holding one of the book's names beats a.mp3, even though a.mp3 sorts first.
        assertEquals(named.getPath(), store.resolvePath(book, source, "1.mp3"));
        File inFolder = file("sub/Moby.mp3");
        assertEquals(inFolder.getPath(), engine.resolve(new ChapterRequest(book, source, new DownloadRequest("x.mp3", null), inFolder.getParent())));
        // After cancel the store returns null even though the matching files are still on disk.
        engine.cancel();
        assertNull(store.resolvePath(book, source, "1.mp3"));
    }

    @Test
    public void fetchesCoversOnlyForChaptersThatNeedOneFromSourcesWithCovers() throws Exception {
        Chapter needs = chapter("http://covers/1.jpg", true);
        Chapter plain = chapter("http://plain/2.jpg", true);
        Chapter done = chapter("http://covers/3.jpg", false);
        File cover = file("Moby.jpg");
        engine.fetchCovers(new Book("B1", "Moby", "Melville", "Reader", needs, plain, done));

        assertTrue(needs.getRequest().hasCover());
        // The cover address becomes the local path of the image named after the book's title, not
        // a remote URL.
        assertEquals(cover.getPath(), needs.getRequest().getCoverUrl());
        // This chapter needs a cover but comes from the plain source, which has none.
        assertFalse(plain.getRequest().hasCover());
        assertFalse(done.getRequest().hasCover());
    }

    @Test
    public void chapterScanStopsAtTheFirstChapterThatResolves() throws Exception {
        file("Moby.mp3");
        List<String> asked = new ArrayList<>();
        AudioEngine spy = new AudioEngine(app, project, app.getServices()) {
            @Override
            public String resolve(EngineRequest request) {
                asked.add(request.getExtension());
                return super.resolve(request);
            }
        };
        ChapterScanTask task = new ChapterScanTask();
        task.setBook(new Book("B1", "Moby", "Melville", "Reader",
                chapter(null, false), chapter("http://plain/1.ogg", false), chapter("http://plain/2.mp3", false), chapter("http://plain/3.mp3", false)));
        task.setSettings(project);
        task.setEngine(spy);
        // The task works in the background, so get waits for it, and idling the main looper runs
        // what it posted back.
        task.execute();
        task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        // The null-URL chapter is skipped without a lookup, ogg fails, 2.mp3 finds Moby.mp3, and
        // 3.mp3 is never asked.
        assertEquals(List.of("ogg", "mp3"), asked);
        // With no book or source the engine gives null.
        assertNull(spy.resolve(new ChapterRequest(null, null, new DownloadRequest("x.mp3", null))));
    }
}
