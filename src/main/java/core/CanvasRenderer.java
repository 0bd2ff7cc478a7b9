/*
 * Renders one text layer onto a canvas. It fills the background, stretches any cover over the
 * whole layer, and lays out the text and optional caption with StaticLayout. The text block is
 * centred vertically, with padding on both sides.
 */
package core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.util.StringUtils;
import graphics.ImageWriter;
import media.Cover;
import model.TextLayer;

/** Draws a text layer: its background, the cover where there is one, then the text and a caption. */
public class CanvasRenderer {

    public void draw(Canvas canvas, TextLayer layer, Cover cover, String text, String caption) {
        canvas.drawColor(layer.getBackgroundColor());
        if (cover.getImage() != null) {
            canvas.drawBitmap(cover.getImage(), null, new Rect(0, 0, layer.getWidth(), layer.getHeight()), null);
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ImageWriter.parseColor(layer.getTextColor(), Color.BLACK));
        // The text size is a percentage of the layer height: height 1080 and size 5 give 54.
        paint.setTextSize(layer.getHeight() * layer.getTextSize() / 100);
        paint.setTypeface(layer.isBold() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // Integer maths truncates here: height 1080 and padding 2 give 21, not 21.6.
        int padding = layer.getHeight() * layer.getPadding() / 100;
        String lines = StringUtils.hasText(caption) ? text + "\n" + caption : text;
        // The alignment name gets an ALIGN_ prefix, so NORMAL becomes ALIGN_NORMAL. A name with no
        // such constant makes valueOf throw IllegalArgumentException.
        StaticLayout layout = StaticLayout.Builder.obtain(lines, 0, lines.length(), paint, layer.getWidth() - 2 * padding)
                .setAlignment(Layout.Alignment.valueOf("ALIGN_" + layer.getAlignment().name()))
                .build();
        // Saving and restoring keep the translation from affecting later drawing on this canvas.
        canvas.save();
        canvas.translate(padding, (layer.getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
