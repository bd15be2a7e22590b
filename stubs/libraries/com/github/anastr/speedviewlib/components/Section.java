/*
 * Stand-in for com.github.anastr:speedviewlib's Section, which no registry here serves: a coloured
 * band of a gauge, from start to end as fractions (0..1) of the gauge's range.
 */
package com.github.anastr.speedviewlib.components;

public class Section {

    private final float startOffset;
    private final float endOffset;
    private final int color;
    private final float width;

    public Section(float startOffset, float endOffset, int color, float width) {
        if (startOffset < 0f || endOffset > 1f || startOffset > endOffset) {
            throw new IllegalArgumentException("a section lies within 0..1 and starts before it ends");
        }
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.color = color;
        this.width = width;
    }

    public float getStartOffset() {
        return startOffset;
    }

    public float getEndOffset() {
        return endOffset;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
