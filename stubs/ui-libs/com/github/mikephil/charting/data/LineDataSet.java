// Stand-in for MPAndroidChart's LineDataSet, written for this project from its callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private float lineWidth = 2.5f, circleRadius = 4f, cubicIntensity = 0.2f;
    private int circleColor = Color.rgb(140, 234, 255), circleHoleColor = Color.WHITE;
    private boolean drawCircleHole = true, drawFilled;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) { super(values, label); }

    /**
     * Both setters here keep the value as given, while the library converts dp to pixels, clamping
     * line width to 0–10 and ignoring circle radii below 1.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    @Override public float getLineWidth() { return lineWidth; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    @Override public float getCircleRadius() { return circleRadius; }
    public void setCircleColor(int color) { circleColor = color; }
    @Override public int getCircleColor() { return circleColor; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    @Override public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
    public void setCircleColorHole(int color) { circleHoleColor = color; }
    @Override public int getCircleHoleColor() { return circleHoleColor; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    @Override public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setMode(Mode mode) { this.mode = mode; }
    @Override public Mode getMode() { return mode; }
    public void setCubicIntensity(float intensity) { cubicIntensity = Math.max(0.05f, Math.min(1f, intensity)); }
    @Override public float getCubicIntensity() { return cubicIntensity; }
}
