// Stand-in for MPAndroidChart's PieDataSet, written for this project from its callers.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float sliceSpace, selectionShift = 18f, part1 = 0.3f, part2 = 0.4f;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> values, String label) { super(values, label); }

    /**
     * Clamps to 0–20 as the library does, but keeps the value in dp where the library converts it
     * to pixels.
     */
    public void setSliceSpace(float space) { sliceSpace = Math.max(0f, Math.min(20f, space)); }
    public float getSliceSpace() { return sliceSpace; }
    public void setSelectionShift(float shift) { selectionShift = shift; }
    public float getSelectionShift() { return selectionShift; }
    public void setYValuePosition(ValuePosition position) { yValuePosition = position; }
    public ValuePosition getYValuePosition() { return yValuePosition; }
    public void setValueLinePart1Length(float length) { part1 = length; }
    public float getValueLinePart1Length() { return part1; }
    public void setValueLinePart2Length(float length) { part2 = length; }
    public float getValueLinePart2Length() { return part2; }
}
