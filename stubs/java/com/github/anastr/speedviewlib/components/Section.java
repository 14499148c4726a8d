// Stand-in for com.github.anastr:speedviewlib (not served): a coloured part of a gauge's range.
package com.github.anastr.speedviewlib.components;

/**
 * A part of a gauge's range, from {@code startOffset} to {@code endOffset} as fractions of the
 * range (0 is the minimum speed, 1 the maximum), drawn in its colour.
 */
public class Section {

    private final float startOffset;
    private final float endOffset;
    private int color;

    /**
     * @param startOffset where the section starts, as a fraction of the range
     * @param endOffset   where it ends, as a fraction of the range
     * @param color       its colour
     */
    public Section(float startOffset, float endOffset, int color) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.color = color;
    }

    /** @return where the section starts, as a fraction of the range */
    public float getStartOffset() {
        return startOffset;
    }

    /** @return where the section ends, as a fraction of the range */
    public float getEndOffset() {
        return endOffset;
    }

    /** @return the colour */
    public int getColor() {
        return color;
    }

    /** Sets the colour. */
    public void setColor(int color) {
        this.color = color;
    }
}
