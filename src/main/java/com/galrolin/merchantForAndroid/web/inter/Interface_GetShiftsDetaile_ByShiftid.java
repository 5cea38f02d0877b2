/*
 * Detail counterpart of the shift list callback; it uses ResponseError for failure, whereas the
 * shift list callback reports failure as a String.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Shift;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * Success receives one Shift; failure receives ResponseError.
 */
public interface Interface_GetShiftsDetaile_ByShiftid {
    void on_GetShiftsDetaile_ByShiftidSuccess(Shift shift);

    void on_GetShiftsDetaile_ByShiftidFailde(ResponseError error);
}
