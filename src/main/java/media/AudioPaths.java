/*
 * Builds the app's storage paths by File joining and creates folders. Collection folders nest
 * under a named folder in the app's internal files directory.
 */
package media;

import android.content.Context;

import java.io.File;

import app.util.FileUtils;

/** Where the app keeps its audio and working files. */
public final class AudioPaths {

    /**
     * Joins the two with java.io.File, so the platform's separator is used and no separator is
     * doubled.
     */
    public static String childPath(String dir, String name) {
        return new File(dir, name).getPath();
    }

    /** The child with the extension added, unless its name ends with that extension already. */
    public static String childPath(String dir, String name, String extension) {
        // For example, ("d", "a", "mp3") and ("d", "a.mp3", "mp3") both give "d/a.mp3". The check
        // is case-sensitive, so "a.MP3" becomes "a.MP3.mp3".
        return childPath(dir, name.endsWith("." + extension) ? name : name + "." + extension);
    }

    public static void ensureDirectory(String path) {
        FileUtils.makeDirs(path);
    }

    /** The folder of a collection (bc) under the app's folder of that name; an empty bc gives that folder. */
    public static String audioDirectory(Context context, String bc, String folder) {
        return childPath(childPath(context.getFilesDir().getPath(), folder), bc);
    }
}
