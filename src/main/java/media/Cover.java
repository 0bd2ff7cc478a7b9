/*
 * Holds one cover bitmap, fixed at construction and possibly null.
 */
package media;

import android.graphics.Bitmap;

/** A book's cover: its image, or null where it has none. */
public class Cover {
    private final Bitmap image;

    public Cover(Bitmap image) {
        this.image = image;
    }

    public Bitmap getImage() {
        return image;
    }
}
