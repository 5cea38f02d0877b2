// Stand-in for MPAndroidChart's CombinedChart, written for this project from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** Bars and lines on one pair of axes, drawn in the configured order. */
public class CombinedChart extends BarLineChartBase<CombinedData> {
    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    /**
     * The default order here is BAR then LINE only, whereas the library's default order lists all
     * five types.
     */
    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.LINE};

    public CombinedChart(Context context) { super(context); }
    public CombinedChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDrawOrder(DrawOrder[] order) { if (order != null && order.length > 0) drawOrder = order; }
    public BarData getBarData() { return mData == null ? null : mData.getBarData(); }
    public LineData getLineData() { return mData == null ? null : mData.getLineData(); }
    @Override protected BarData getBarDataForDrawing() { return getBarData(); }
    @Override protected LineData getLineDataForDrawing() { return getLineData(); }

    @Override
    protected List<IDataSet<? extends Entry>> drawnDataSets() {
        List<IDataSet<? extends Entry>> sets = new ArrayList<>();
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR && getBarData() != null) sets.addAll(getBarData().getDataSets());
            else if (order == DrawOrder.LINE && getLineData() != null) sets.addAll(getLineData().getDataSets());
        }
        return sets;
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Other draw-order values are skipped here, whereas the library also draws bubble, candle
        // and scatter data.
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR) drawBars(canvas, getBarData());
            else if (order == DrawOrder.LINE) drawLines(canvas, getLineData());
        }
    }
}
