/*
 * Singleton that builds a Cover from the book's jpg in the app's covers folder. decodeFile returns
 * null for a missing or unreadable file, so the cover then has no image.
 */
package core;

import android.content.Context;
import android.graphics.BitmapFactory;

import content.Project;
import media.AudioPaths;
import media.Cover;

/** Makes a book's cover from the image named after it in the app's covers folder, where there is one. */
public enum CoverFactory {
    INSTANCE;

    public Cover create(Context context, Project project, String name) {
        String path = AudioPaths.childPath(context.getFilesDir() + "/covers", name + ".jpg");
        return new Cover(BitmapFactory.decodeFile(path));
    }
}
