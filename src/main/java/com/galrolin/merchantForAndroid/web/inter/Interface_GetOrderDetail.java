/*
 * Callback pair whose success also delivers a single Order; failure gets a String.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Order;

public interface Interface_GetOrderDetail {

    void onGetorderDetailSuccess(Order order);

    void onGetorderDetailFaild(String error);
}
