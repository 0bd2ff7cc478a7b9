/*
 * Collects optional ffmpeg output flags through setters and renders them as one argument string.
 * Fields left null add no flag, but the overwrite choice always yields either -y or -n. The flags
 * come out in a fixed order (audio codec, video codec, preset, pixel format), whatever order the
 * setters were called in.
 */
package ffmpeg;

/** The output settings of an ffmpeg job; what is not set is left to ffmpeg. */
public class FfmpegOptions {
    private boolean overwrite;
    private String audioCodec;
    private String videoCodec;
    private EncodingPreset preset;
    private String pixelFormat;

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public void setAudioCodec(String audioCodec) {
        this.audioCodec = audioCodec;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    public void setPreset(EncodingPreset preset) {
        this.preset = preset;
    }

    public void setPixelFormat(String pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    /** The arguments, each after a space. Without overwrite, an existing output makes ffmpeg fail. */
    String getArguments() {
        // Starting with the overwrite flag means the result is never empty. For example, overwrite
        // true with only audioCodec "libmp3lame" gives " -y -c:a libmp3lame", and nothing set
        // gives " -n".
        StringBuilder text = new StringBuilder(overwrite ? " -y" : " -n");
        if (audioCodec != null) text.append(" -c:a ").append(audioCodec);
        if (videoCodec != null) text.append(" -c:v ").append(videoCodec);
        // The preset contributes the text of its getName(), not its enum constant.
        if (preset != null) text.append(" -preset ").append(preset.getName());
        if (pixelFormat != null) text.append(" -pix_fmt ").append(pixelFormat);
        return text.toString();
    }
}
