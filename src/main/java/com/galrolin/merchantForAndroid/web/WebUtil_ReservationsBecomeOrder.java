/*
 * Turns an existing reservation into an order by posting a caller-built map to a path that embeds
 * the reservation id. The reply is parsed as an Order, not a Reservation, and given to an
 * Interface_ReservationsBecomeOrder listener.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_ReservationsBecomeOrder;

import java.util.TreeMap;

/**
 * 预定单转换为订单
 */

public class WebUtil_ReservationsBecomeOrder {

    private Context context;
    private Interface_ReservationsBecomeOrder interface_reservationsBecomeOrder;
    private RequestUtils requestUtils;

    /**
     * The listener set here receives the outcome of every conversion this instance sends.
     */
    public WebUtil_ReservationsBecomeOrder(Context context, Interface_ReservationsBecomeOrder interface_reservationsBecomeOrder){
        this.context = context;
        this.interface_reservationsBecomeOrder = interface_reservationsBecomeOrder;
        requestUtils = new RequestUtils(context);
    }

    /**
     * The id is concatenated into the path without encoding: for reservationid "42" the request
     * goes to "/reservations/42/becomeorder". A null id would produce
     * "/reservations/null/becomeorder".
     */
    public void onReservationsBecomeOrder(String reservationid, TreeMap<String, Object> map){
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
                "https://api.merchant-platform.example:1442",
                "/reservations/" + reservationid + "/becomeorder",
                map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    // The reply describes the new order, so it is mapped onto Order. A JSON syntax
                    // error becomes ApiErrorHelper's generic error for the failure callback.
                    Order order = new Gson().fromJson(responseInfo.data, Order.class);
                    interface_reservationsBecomeOrder.on_ReservationsBecomeOrderSuccess(order);
                } catch (JsonSyntaxException e) {
                    interface_reservationsBecomeOrder.on_ReservationsBecomeOrderFailde(ApiErrorHelper.getErrorInfo());
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Request failures are forwarded as the full ResponseError.
                interface_reservationsBecomeOrder.on_ReservationsBecomeOrderFailde(errorInfo);
            }
        });
    }
}
