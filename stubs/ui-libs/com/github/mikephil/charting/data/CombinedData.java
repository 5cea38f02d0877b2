// Stand-in for MPAndroidChart's CombinedData, written for this project from its callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** Holds bar data and line data; its data sets are the bar sets followed by the line sets. */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private BarData barData;
    private LineData lineData;

    public CombinedData() { super(); }

    public void setData(BarData data) { barData = data; notifyDataChanged(); }
    public void setData(LineData data) { lineData = data; notifyDataChanged(); }
    public BarData getBarData() { return barData; }
    public LineData getLineData() { return lineData; }

    @Override
    public List<IDataSet<? extends Entry>> getDataSets() {
        List<IDataSet<? extends Entry>> all = new ArrayList<>();
        if (barData != null) all.addAll(barData.getDataSets());
        if (lineData != null) all.addAll(lineData.getDataSets());
        return all;
    }

    @Override
    public void notifyDataChanged() {
        if (barData != null) barData.notifyDataChanged();
        if (lineData != null) lineData.notifyDataChanged();
        super.notifyDataChanged();
    }
}
