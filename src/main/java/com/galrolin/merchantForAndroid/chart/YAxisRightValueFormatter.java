/*
 * Formats axis values as a percentage, an amount or a whole number, chosen by two flags.
 */
package com.galrolin.merchantForAndroid.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.galrolin.merchantForAndroid.commons.CommonMethod;

public class YAxisRightValueFormatter implements IAxisValueFormatter {

private boolean rate = false;
    private boolean amount = false;
    private boolean isInt = true;

    public YAxisRightValueFormatter(){

    }
    /**
     * Either setter clears isInt even when passed false, so setRate(false) still makes isInt()
     * return false.
     */
    public void setRate(boolean rate) {
        this.isInt = false;
        this.rate = rate;
    }

    public void setAmount(boolean amount) {
        this.isInt = false;
        this.amount = amount;
    }

    public boolean isInt(){
        return this.isInt;
    }
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String s = "";

        // rate wins over amount when both are set; amount passes value with 100 to
        // CommonMethod.div before CommonMethod.formatToString.
        if(rate){
            s = (CommonMethod.parsDoubleToLong(value) + "%");
        }else if(amount){
            double v = CommonMethod.div((double) value, 100);
            s = CommonMethod.formatToString(v);
        }else{
            s = (CommonMethod.parsDoubleToLong(value) + "");
        }
        return s;
    }
}
