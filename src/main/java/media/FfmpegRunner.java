/*
 * Starts the system's ffmpeg binary as a child process in the app's cache directory and blocks
 * until it exits. The exit status and the combined console output are then passed to a callback.
 * getWorkingDir gives callers a folder under the cache directory for the files a run needs.
 */
package media;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core.AppContext;

/** Runs the ffmpeg program that the system has. */
public class FfmpegRunner {

    public interface FfmpegCallback {
        /** Hears whether ffmpeg succeeded, with what it printed. */
        void onResult(boolean success, String output);
    }

    /** A folder of that name for the files that a run needs. */
    public String getWorkingDir(Context context, String name) {
        return AudioPaths.childPath(context.getCacheDir().getPath(), name);
    }

    /** Runs ffmpeg on the command's arguments, split at white space, and reports when it ends. */
    public void run(AppContext app, String command, FfmpegCallback callback) {
        // -nostdin stops ffmpeg from waiting on console input, and -hide_banner shortens the log.
        // Both come before the caller's arguments.
        List<String> arguments = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-hide_banner"));
        // Trimming first avoids an empty leading argument. For example, " -i a.wav out.mp3" gives
        // -i, a.wav and out.mp3.
        arguments.addAll(Arrays.asList(command.trim().split("\\s+")));
        try {
            // Merging stderr into stdout puts the whole log in one stream. Reading that stream
            // fully before waitFor means a full pipe cannot stall the child.
            Process process = new ProcessBuilder(arguments).directory(app.getCacheDir()).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // Success means exit code 0. The callback runs on the calling thread after the process
            // has ended.
            callback.onResult(process.waitFor() == 0, output);
        } catch (IOException | InterruptedException e) {
            // Start failures and interrupts are reported as a failure carrying the exception text,
            // and are never thrown to the caller.
            callback.onResult(false, e.toString());
        }
    }
}
