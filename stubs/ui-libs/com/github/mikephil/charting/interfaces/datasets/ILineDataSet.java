// Stand-in for MPAndroidChart's ILineDataSet, written for this project from its callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();
    float getCircleRadius();
    int getCircleColor();
    boolean isDrawCircleHoleEnabled();
    int getCircleHoleColor();
    boolean isDrawFilledEnabled();
    LineDataSet.Mode getMode();
    float getCubicIntensity();
}
