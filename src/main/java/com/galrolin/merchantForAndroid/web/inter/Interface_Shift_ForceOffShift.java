/*
 * Callback pair: success carries no data, and failure carries a ResponseError object for the
 * caller.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_Shift_ForceOffShift {
    void onShift_ForceOffShiftSuccess();

    void onShift_ForceOffShiftFailde(ResponseError responseError);
}
