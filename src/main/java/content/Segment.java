/*
 * Timed piece of text whose name, text and start are fixed; the length can be set later once it is
 * known.
 */
package content;

/** A named piece of text with its time in the audio, in milliseconds. */
public class Segment {
    private final String name;
    private final String text;
    private final int startTime;
    private int length;

    /** A negative length means the length is not known. */
    public Segment(String name, String text, int startTime, int length) {
        this.name = name;
        this.text = text;
        this.startTime = startTime;
        this.length = length;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        // With an unknown, negative length this falls before the start: start 1000 and length -1
        // give 999.
        return startTime + length;
    }

    public boolean isLengthKnown() {
        return length >= 0;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
