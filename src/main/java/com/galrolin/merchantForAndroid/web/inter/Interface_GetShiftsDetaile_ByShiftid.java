package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Shift;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * Success receives one Shift, although the parameter is named list; failure receives
 * ResponseError.
 */
public interface Interface_GetShiftsDetaile_ByShiftid {
    void on_GetShiftsDetaile_ByShiftidSuccess(Shift list);

    void on_GetShiftsDetaile_ByShiftidFailde(ResponseError error);
}
