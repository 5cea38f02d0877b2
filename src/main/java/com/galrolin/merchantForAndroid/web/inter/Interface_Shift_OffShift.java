/*
 * Callback pair: success takes no arguments, and failure receives a ResponseError object.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_Shift_OffShift {
    void on_Shift_OffShiftSuccess();

    void on_Shift_OffShiftFailde(ResponseError responseError);
}
