/*
 * Success receives only an int count rather than entities; failure receives a ResponseError
 * object.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_GetReservationsCount {
    void onGetReservationsCountSuccess(int count);

    void onGetReservationsCountFailde(ResponseError error);
}
