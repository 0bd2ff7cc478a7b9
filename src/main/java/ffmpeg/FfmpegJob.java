/*
 * Collects the settings of one ffmpeg run through setters, then turns them into an argument
 * string. prepare converts the millisecond range into -ss and -to, build assembles the inputs,
 * range, options and output, and getCommand returns what build made. getLines writes the concat
 * list for a slideshow, and that list file is named with setListFile. Call prepare before build,
 * or the range is left out.
 */
package ffmpeg;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One ffmpeg run: an audio input, either alone, with a still image or with a list file of images,
 * and the output. Times are in milliseconds.
 */
public class FfmpegJob {
    private final Images images = new Images();
    private final FfmpegOptions options = new FfmpegOptions();
    private String tag;
    private Integer start;
    private Integer end;
    /**
     * Stays empty until prepare runs, so a job that was not prepared has no range.
     */
    private String range = "";
    private String input;
    private String output;
    private String listFile;
    private String command;

    public Images getImages() {
        return images;
    }

    public FfmpegOptions getOptions() {
        return options;
    }

    /** Names the job in logs, such as "4:2-5". */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public void setListFile(String listFile) {
        this.listFile = listFile;
    }

    /** The concat list: each image, shown until the next image's start time. */
    public List<String> getLines() {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            lines.add("file '" + images.files.get(i) + "'");
            // The last image gets no duration line: starts of 0, 4000 and 9500 give durations of
            // 4.000 and 5.500.
            if (i + 1 < images.size()) lines.add("duration " + seconds(images.starts.get(i + 1) - images.starts.get(i)));
        }
        return lines;
    }

    /** Turns the range, where one is set, into the output's start and end. */
    public void prepare() {
        // setEnd must accompany setStart, because a null end would fail when unboxed.
        if (start != null) range = " -ss " + seconds(start) + " -to " + seconds(end);
    }

    /** The arguments: the list file's images, or a still image, then the audio input, then the output. */
    public String build() {
        // A list file takes precedence over a still image, and a still image needs at least one
        // image.
        boolean still = listFile == null && images.size() > 0;
        StringBuilder text = new StringBuilder();
        if (listFile != null) text.append(" -f concat -safe 0 -i ").append(listFile);
        if (still) text.append(" -loop 1 -i ").append(images.files.get(0));
        text.append(" -i ").append(input).append(range);
        // A looped image shows for as long as the audio plays.
        if (still) text.append(" -shortest");
        // The leading space of the first argument is trimmed off.
        command = text.append(options.getArguments()).append(' ').append(output).toString().trim();
        return command;
    }

    /** What build() made, or null before it. */
    public String getCommand() {
        return command;
    }

    private static String seconds(int milliseconds) {
        // Locale.US keeps the decimal point a dot on any device: 1500 gives 1.500.
        return String.format(Locale.US, "%.3f", milliseconds / 1000.0);
    }

    /** The images that a job shows, each with its start time. */
    public static class Images {
        private final List<String> files = new ArrayList<>();
        private final List<Integer> starts = new ArrayList<>();

        public void add(String file, int start) {
            // Files and start times are added together, so index i in each list belongs to the
            // same image.
            files.add(file);
            starts.add(start);
        }

        public void add(String file) {
            add(file, 0);
        }

        public int size() {
            return files.size();
        }
    }
}
