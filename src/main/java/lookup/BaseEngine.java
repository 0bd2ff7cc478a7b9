/*
 * Base class for file lookups. resolve picks the folder to start from and hands the work to the
 * subclass's search. A cancel flag makes every later resolve return null at once, and exists
 * checks a single file by name inside a folder.
 */
package lookup;

import android.content.Context;

import app.util.FileUtils;
import config.DownloadConfig;
import core.Services;
import media.AudioPaths;

/** Looks for files on storage; once cancelled it finds nothing more. */
public abstract class BaseEngine {
    private final Context context;
    private final DownloadConfig config;
    /**
     * The field is volatile, so a cancel called from another thread is seen by resolve without
     * locking. Nothing resets it once it is set.
     */
    private volatile boolean cancelled;

    public BaseEngine(Context context, DownloadConfig config, Services services) {
        this.context = context;
        this.config = config;
    }

    /** Searches from the request's folder, else from the app's audio folder; null once cancelled. */
    public String resolve(EngineRequest request) {
        if (cancelled) return null;
        // An empty collection name makes audioDirectory return the "audio" folder under the app's
        // files directory.
        String folder = request.getFolder() != null ? request.getFolder() : AudioPaths.audioDirectory(context, "", "audio");
        return search(request, folder);
    }

    /** The path of what the request asks for under that path, or null. */
    protected abstract String search(EngineRequest request, String path);

    public DownloadConfig getSettings() {
        return config;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean exists(String filename, String location) {
        // Joins location and filename as a child path before checking whether that file is on
        // storage.
        return FileUtils.exists(AudioPaths.childPath(location, filename));
    }
}
