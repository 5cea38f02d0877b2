// Stand-in for MPAndroidChart's ChartData, written for this project from its callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;
    private float xMin, xMax;
    private final float[] yMin = new float[2], yMax = new float[2];

    public ChartData() { mDataSets = new ArrayList<>(); }

    @SafeVarargs
    public ChartData(T... dataSets) { this(new ArrayList<>(Arrays.asList(dataSets))); }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
        notifyDataChanged();
    }

    public List<T> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return getDataSets().size(); }
    public T getDataSetByIndex(int index) {
        List<T> sets = getDataSets();
        return index < 0 || index >= sets.size() ? null : sets.get(index);
    }

    public void notifyDataChanged() { calcMinMax(); }

    protected void calcMinMax() {
        xMin = yMin[0] = yMin[1] = Float.MAX_VALUE;
        xMax = yMax[0] = yMax[1] = -Float.MAX_VALUE;
        for (T set : getDataSets()) {
            // Unlike the library's ChartData, which reads each set's cached bounds as they stand,
            // this stub recomputes every set's bounds here, so changed entries show up after
            // notifyDataChanged alone.
            set.calcMinMax();
            if (set.getEntryCount() == 0) continue;
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            int a = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? 1 : 0;
            yMin[a] = Math.min(yMin[a], set.getYMin());
            yMax[a] = Math.max(yMax[a], set.getYMax());
        }
    }

    public float getXMin() { return xMin; }
    public float getXMax() { return xMax; }

    /** Falls back to the other axis' range when no set depends on the given one. */
    public float getYMin(YAxis.AxisDependency axis) {
        int a = axis == YAxis.AxisDependency.RIGHT ? 1 : 0;
        return yMin[a] != Float.MAX_VALUE ? yMin[a] : yMin[1 - a];
    }

    public float getYMax(YAxis.AxisDependency axis) {
        int a = axis == YAxis.AxisDependency.RIGHT ? 1 : 0;
        return yMax[a] != -Float.MAX_VALUE ? yMax[a] : yMax[1 - a];
    }

    public int getEntryCount() {
        int n = 0;
        for (T set : getDataSets()) n += set.getEntryCount();
        return n;
    }

    /** The colours of all data sets, in data set order. */
    public int[] getColors() {
        List<Integer> all = new ArrayList<>();
        for (T set : getDataSets()) all.addAll(set.getColors());
        int[] colors = new int[all.size()];
        for (int i = 0; i < colors.length; i++) colors[i] = all.get(i);
        return colors;
    }

    /**
     * A null formatter is passed on to every set here, while the library's ChartData returns
     * without changing anything when given null.
     */
    public void setValueFormatter(IValueFormatter formatter) {
        for (T set : getDataSets()) set.setValueFormatter(formatter);
    }

    public void setValueTextColor(int color) {
        for (T set : getDataSets()) set.setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        for (T set : getDataSets()) set.setValueTextSize(size);
    }
}
