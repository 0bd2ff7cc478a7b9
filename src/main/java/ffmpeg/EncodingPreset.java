/*
 * ffmpeg speed presets, each carrying the name passed on the command line, with veryfast as the
 * only one.
 */
package ffmpeg;

/** How much an encoder trades size for speed. */
public enum EncodingPreset {
    VERY_FAST("veryfast");

    private final String name;

    EncodingPreset(String name) {
        this.name = name;
    }

    /** The name that ffmpeg takes. */
    public String getName() {
        return name;
    }
}
