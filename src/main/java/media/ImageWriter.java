/*
 * Saves bitmaps as JPEG files and turns I/O errors into unchecked exceptions.
 */
package media;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class ImageWriter {

    /** Writes the bitmap as a JPEG of that quality (0 to 100). */
    public static void write(Bitmap bitmap, String path, int quality) {
        // try-with-resources closes the stream after compress. An IOException from opening or
        // closing the file is rethrown as UncheckedIOException.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
