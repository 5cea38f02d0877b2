// Stand-in for MPAndroidChart's IDataSet, written for this project from its callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * Declares far fewer methods than the library's IDataSet, so code built against this stub may
 * still need more from the real one.
 */
public interface IDataSet<T extends Entry> {
    int getEntryCount();
    T getEntryForIndex(int index);
    List<T> getValues();
    String getLabel();
    int getColor();
    int getColor(int index);
    List<Integer> getColors();
    float getXMin();
    float getXMax();
    float getYMin();
    float getYMax();
    void calcMinMax();
    boolean isDrawValuesEnabled();
    YAxis.AxisDependency getAxisDependency();
    void setAxisDependency(YAxis.AxisDependency dependency);
    IValueFormatter getValueFormatter();
    void setValueFormatter(IValueFormatter formatter);
    int getValueTextColor();
    void setValueTextColor(int color);
    float getValueTextSize();
    void setValueTextSize(float size);
    int getHighLightAlpha();
}
