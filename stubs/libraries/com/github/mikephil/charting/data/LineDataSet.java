/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): only
 * the members that Dashboard1Activity calls. A labelled series of points and how its line is drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private final String label;
    private List<Entry> values;
    private int color = Color.BLUE, circleColor = Color.BLUE, fillColor = Color.BLUE, fillAlpha = 85;
    private float lineWidth = 1f, circleRadius = 4f, valueTextSize = 9f;
    private boolean drawCircleHole = true, drawValues = true, drawFilled;
    private Mode mode = Mode.LINEAR;

    /**
     * A null list throws here, while the library's data set treats null as an empty list. This
     * stub also copies the list, so later changes to the caller's list do not reach the set,
     * unlike the library, which keeps the caller's list.
     */
    public LineDataSet(List<Entry> values, String label) {
        this.values = new ArrayList<>(values);
        this.label = label;
    }

    public void setValues(List<Entry> values) {
        this.values = new ArrayList<>(values);
    }

    public List<Entry> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
        this.drawCircleHole = drawCircleHole;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
