/*
 * Callback pair: success receives a single Reservation entity, and failure receives a
 * ResponseError instead of a plain String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Reservation;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_ReservationsDetaile {

    void on_ReservationsDetaileSuccess(Reservation reservation);

    void on_ReservationsDetaileFailde(ResponseError responseError);
}
