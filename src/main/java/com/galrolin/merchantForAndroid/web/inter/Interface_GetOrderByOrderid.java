/*
 * Success receives one Order; failure receives a String, unlike the order list callback, which
 * uses ResponseError.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Order;

/**
 * 根据订单ID获取订单的响应
 */

public interface Interface_GetOrderByOrderid {
    void onGetOrderByOrderidSuccess(Order order);
    void onGetOrderByOrderidFailed(String error);
}
