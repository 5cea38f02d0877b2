/*
 * Formats y values as plain numbers, dropping the fraction above 10.
 */
package com.galrolin.merchantForAndroid.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.galrolin.merchantForAndroid.commons.CommonMethod;

public class YAxisValueDefaultFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        String nums = value+"";
        // Every value above 10 takes this branch, so 1234.7 gives "1234"; 10 and below keep the
        // float's own string, such as "2.5".
        if (value > 10 ) {
            nums = ((int)value)+"";
        } else if (value >= 1000) {
            nums = CommonMethod.div((value * 1.0), 1000) + "k";
        } else if (value >= 10000) {
            nums = CommonMethod.div((value * 1.0), 1000) + "w";
        }


        return nums;
    }
}
