// Stand-in for MPAndroidChart's YAxis, written for this project from its callers.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency dependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceTop = 10f, spaceBottom = 10f;

    public YAxis(AxisDependency dependency) { this.dependency = dependency; mXOffset = 0f; }

    public AxisDependency getAxisDependency() { return dependency; }
    public void setPosition(YAxisLabelPosition position) { this.position = position; }
    public YAxisLabelPosition getLabelPosition() { return position; }
    public void setSpaceTop(float percent) { spaceTop = percent; }
    public void setSpaceBottom(float percent) { spaceBottom = percent; }

    /**
     * No padding is added when the data minimum is 0, and spaceMax does the same for a maximum of
     * 0, whereas the library always pads by the percentage.
     */
    @Override
    protected float spaceMin(float dataMin, float dataMax) { return dataMin == 0f ? 0f : Math.abs(dataMax - dataMin) / 100f * spaceBottom; }

    @Override
    protected float spaceMax(float dataMin, float dataMax) { return dataMax == 0f ? 0f : Math.abs(dataMax - dataMin) / 100f * spaceTop; }
}
