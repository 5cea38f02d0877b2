/*
 * Shortens y-axis labels with a k or w suffix for large values; CustomLineChart sets it on its
 * left axis.
 */
package com.galrolin.merchantForAndroid.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.galrolin.merchantForAndroid.commons.CommonMethod;

public class YAxisValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        String nums = "";
        if (value < 1000) {
            nums = CommonMethod.formatToString(value);
        }
        if (value >= 1000) {
            nums = CommonMethod.div((value * 1.0), 1000) + "k";
        }
        // Each check overwrites nums, so 25000 passes the k branch and ends as
        // CommonMethod.div(25000, 10000) plus "w"; NaN matches none and returns "".
        if (value >= 10000) {
            nums = CommonMethod.div((value * 1.0), 10000) + "w";
        }

        return nums;
    }
}
