/*
 * Callback pair: success receives an OnShift object, and failure receives a ResponseError instead
 * of text.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.OnShift;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_Shifts_Onshift {
    void onShifts_OnshiftSuccess(OnShift onShift);

    void onShifts_OnshiftFailde(ResponseError responseError);
}
