/*
 * Plain mutable settings for drawing a block of text: colours, size, alignment, shadow, text size,
 * weight and padding. Each value is stored exactly as it is set, with no range checks.
 */
package model;

/** A block of text drawn on a background; sizes in SizeUnit.PERCENT of the layer's height. */
public class TextLayer {
    /**
     * The background is a packed int colour, while the text colour stays as a string.
     */
    private int backgroundColor;
    private String textColor;
    /**
     * Width and height are plain ints with no unit stored beside them.
     */
    private int width;
    private int height;
    private Alignment alignment;
    private ShadowStyle shadowStyle;
    private float textSize;
    private boolean bold;
    private int padding;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    /**
     * The shadow style is write-only here: no getter reads it back.
     */
    public void setShadowStyle(ShadowStyle shadowStyle) {
        this.shadowStyle = shadowStyle;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Only the number is stored; the unit argument is not kept.
     */
    public void setTextSize(SizeUnit unit, float textSize) {
        this.textSize = textSize;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public int getPadding() {
        return padding;
    }

    /**
     * Only the number is stored; the unit argument is not kept, as with the text size.
     */
    public void setPadding(SizeUnit unit, int padding) {
        this.padding = padding;
    }
}
