// Stand-in for MPAndroidChart's AxisBase, written for this project from its callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private boolean drawGridLines = true, drawAxisLine = true, drawLabels = true, centerAxisLabels;
    private boolean granularityEnabled, forceLabels, customMin, customMax;
    private float granularity = 1f, axisMinimum, axisMaximum;
    private int labelCount = 6, gridColor = Color.GRAY, axisLineColor = Color.GRAY;
    private final List<LimitLine> limitLines = new ArrayList<>();
    /** Label values and the step between them, worked out by computeAxis. */
    public float[] mEntries = new float[0];
    public float mInterval;

    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }

    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int digits = axis.mInterval >= 1f || axis.mInterval == 0f ? 0
                            : (int) Math.ceil(-Math.log10(axis.mInterval));
                    return String.format(java.util.Locale.US, "%." + digits + "f", value);
                }
            };
        }
        return valueFormatter;
    }

    public String getFormattedLabel(int index) {
        return index < 0 || index >= mEntries.length ? "" : getValueFormatter().getFormattedValue(mEntries[index], this);
    }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setCenterAxisLabels(boolean enabled) { centerAxisLabels = enabled; }
    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels && mEntries.length > 0; }
    public void setGridColor(int color) { gridColor = color; }
    public int getGridColor() { return gridColor; }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public int getAxisLineColor() { return axisLineColor; }

    public void setGranularity(float granularity) { this.granularity = granularity; granularityEnabled = true; }
    public float getGranularity() { return granularity; }

    public void setLabelCount(int count) { labelCount = Math.max(2, Math.min(25, count)); forceLabels = false; }
    public void setLabelCount(int count, boolean force) { setLabelCount(count); forceLabels = force; }
    public int getLabelCount() { return labelCount; }

    public void addLimitLine(LimitLine line) { limitLines.add(line); }
    public void removeAllLimitLines() { limitLines.clear(); }
    public List<LimitLine> getLimitLines() { return limitLines; }

    public void setAxisMinimum(float min) { customMin = true; axisMinimum = min; }
    public void setAxisMaximum(float max) { customMax = true; axisMaximum = max; }
    public void resetAxisMinimum() { customMin = false; }
    public void resetAxisMaximum() { customMax = false; }
    public boolean isAxisMinCustom() { return customMin; }
    public boolean isAxisMaxCustom() { return customMax; }
    public float getAxisMinimum() { return axisMinimum; }
    public float getAxisMaximum() { return axisMaximum; }
    public float getAxisRange() { return axisMaximum - axisMinimum; }

    /** Sets the range from the data (custom bounds win) and works out the label values. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMin ? axisMinimum : dataMin - spaceMin(dataMin, dataMax);
        float max = customMax ? axisMaximum : dataMax + spaceMax(dataMin, dataMax);
        if (max <= min) {
            if (customMin) max = min + 1f;
            else if (customMax) min = max - 1f;
            else { max += 1f; min -= 1f; }
        }
        axisMinimum = min;
        axisMaximum = max;
        computeAxis(min, max);
    }

    protected float spaceMin(float dataMin, float dataMax) { return 0f; }
    protected float spaceMax(float dataMin, float dataMax) { return 0f; }

    protected void computeAxis(float min, float max) {
        double range = Math.abs(max - min);
        if (range <= 0 || Double.isInfinite(range)) { mEntries = new float[0]; return; }
        if (forceLabels) {
            mInterval = (float) (range / (labelCount - 1));
            mEntries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) mEntries[i] = min + i * mInterval;
            return;
        }
        double interval = range / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        double nice = Math.ceil(interval / magnitude - 1e-9);
        interval = (nice > 5 ? 10 : nice) * magnitude;
        if (granularityEnabled && interval < granularity) interval = granularity;
        mInterval = (float) interval;
        List<Float> values = new ArrayList<>();
        // At most 100 label values are made here, whereas the library puts no such cap on the
        // label count.
        for (double v = Math.ceil(min / interval - 1e-6) * interval; v <= max + interval * 1e-6 && values.size() < 100; v += interval) {
            values.add(Math.abs(v) < interval * 1e-6 ? 0f : (float) v);
        }
        mEntries = new float[values.size()];
        for (int i = 0; i < mEntries.length; i++) mEntries[i] = values.get(i);
    }

    /** Where the label of entry i is drawn: half a step further when labels are centred. */
    public float getLabelPosition(int index) {
        return mEntries[index] + (centerAxisLabels ? mInterval / 2f : 0f);
    }
}
