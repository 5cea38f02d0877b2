// Stand-in for MPAndroidChart's BarChart, written for this project from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars, drawBarShadow, highlightFullBar;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarData getBarData() { return mData; }
    @Override protected BarData getBarDataForDrawing() { return mData; }

    /** Bars are always kept whole inside the x range; this only records the setting. */
    public void setFitBars(boolean enabled) { fitBars = enabled; notifyDataSetChanged(); }
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setHighlightFullBarEnabled(boolean enabled) { highlightFullBar = enabled; }

    /** See {@link BarData#groupBars}; redraws afterwards. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) throw new RuntimeException("You need to set data for the chart before grouping bars.");
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }
}
