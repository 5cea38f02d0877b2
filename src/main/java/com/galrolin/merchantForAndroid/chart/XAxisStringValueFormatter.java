/*
 * Labels x values by indexing into a fixed list of strings.
 */
package com.galrolin.merchantForAndroid.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class XAxisStringValueFormatter implements IAxisValueFormatter{

    private List<String> mValues;

    public XAxisStringValueFormatter(List<String> values)
    {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 2.7 shows label 2 and -0.5 shows label 0; anything
        // outside the list shows "".
        if((int)value>=0 && (int)value<mValues.size()){
            return mValues.get((int)value);
        }else{
            return "";
        }

    }

}
