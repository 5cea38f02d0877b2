/*
 * Success receives List<Shift>; failure a String, unlike the shift detail callback's
 * ResponseError.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Shift;

import java.util.List;

public interface Interface_GetShiftsList {
    void on_GetShiftsListSuccess(List<Shift> list);

    void on_GetShiftsListFailde(String error);
}
