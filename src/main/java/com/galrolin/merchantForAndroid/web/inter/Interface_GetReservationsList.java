/*
 * Callback pair for the reservation list: success receives List<Reservation>, failure a
 * ResponseError; the count callback reports just an int.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Reservation;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

public interface Interface_GetReservationsList {
    void on_GetReservationsListSuccess(List<Reservation> data);

    void on_GetReservationsListFailde(ResponseError error);
}
