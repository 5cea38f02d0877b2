/*
 * Callback pair whose success delivers an Order entity, not a Reservation, while failure delivers
 * a ResponseError object.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_ReservationsBecomeOrder {
    void on_ReservationsBecomeOrderSuccess(Order order);

    void on_ReservationsBecomeOrderFailde(ResponseError responseError);
}
