/*
 * Provides view-styling helpers. Colour text is parsed with a fallback instead of an exception,
 * two colour strings become a vertical gradient drawable, and a drawable can be set as a view's
 * background.
 */
package graphics;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Colours and backgrounds for views. */
public final class ImageWriter {

    /** Reads a colour such as "#f0f0f0", or gives the fallback when the text is no colour. */
    public static int parseColor(String text, int fallback) {
        try {
            // Color.parseColor throws IllegalArgumentException for text it cannot read, such as
            // "#zzz", and that case returns the fallback instead.
            return Color.parseColor(text);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** A top-to-bottom gradient between two colours. */
    public static Drawable createGradient(String from, String to) {
        // A colour that fails to parse becomes white, so a gradient is always built. Two bad
        // inputs give a plain white drawable.
        int[] colors = {parseColor(from, Color.WHITE), parseColor(to, Color.WHITE)};
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }
}
