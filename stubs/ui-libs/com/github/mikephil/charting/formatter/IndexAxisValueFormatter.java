// Stand-in for MPAndroidChart's IndexAxisValueFormatter, written for this project from its callers.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.Collection;

/** Shows the label at the (rounded) index of the axis value, or nothing outside the labels. */
public class IndexAxisValueFormatter implements IAxisValueFormatter {
    private final String[] values;

    public IndexAxisValueFormatter(String[] values) { this.values = values == null ? new String[0] : values; }
    public IndexAxisValueFormatter(Collection<String> values) { this(values == null ? null : values.toArray(new String[0])); }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        return index < 0 || index >= values.length ? "" : values[index];
    }
}
