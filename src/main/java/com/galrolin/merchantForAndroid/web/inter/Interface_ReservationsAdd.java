/*
 * Callback pair: success receives a Reservation entity, and failure receives a ResponseError
 * rather than a plain String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Reservation;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * 添加预约
 */
public interface Interface_ReservationsAdd {

    void on_ReservationsAddSuccess(Reservation reservation);

    void on_ReservationsAddFailde(ResponseError responseError);
}
