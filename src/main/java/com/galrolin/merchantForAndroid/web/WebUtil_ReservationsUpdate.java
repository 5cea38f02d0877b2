/*
 * Updates an existing reservation by posting a caller-built map to "/reservations/" followed by
 * the id. The updated Reservation from the reply goes to an Interface_ReservationsUpdate listener.
 * The path is the same one the detail class reads with GET; here the method is POST and no field
 * list is added.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Reservation;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_ReservationsUpdate;

import java.util.TreeMap;

/**
 * 修改预定
 */

public class WebUtil_ReservationsUpdate {

    private Context context;
    private Interface_ReservationsUpdate interface_reservationsUpdate;
    private RequestUtils requestUtils;

    /**
     * The listener set here receives the result of each update sent by this instance.
     */
    public WebUtil_ReservationsUpdate(Context context, Interface_ReservationsUpdate interface_reservationsUpdate){
        this.context = context;
        this.interface_reservationsUpdate = interface_reservationsUpdate;
        requestUtils = new RequestUtils(context);
    }

    /**
     * The map is sent as given, with no keys added. For reservationid "42" the request is a POST
     * to "/reservations/42".
     */
    public void onReservationsUpdate(String  reservationid , TreeMap<String, Object> map){
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
                "https://api.merchant-platform.example:1442",
                "/reservations/" + reservationid,
                map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    // The reply is parsed as the updated Reservation. A JSON syntax error sends
                    // ApiErrorHelper's generic error to the failure callback instead.
                    Reservation reservation = new Gson().fromJson(responseInfo.data, Reservation.class);
                    interface_reservationsUpdate.on_ReservationsUpdateSuccess(reservation);
                } catch (JsonSyntaxException e) {
                    interface_reservationsUpdate.on_ReservationsUpdateFailde(ApiErrorHelper.getErrorInfo());
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Network or server errors are forwarded unchanged.
                interface_reservationsUpdate.on_ReservationsUpdateFailde(errorInfo);
            }
        });

    }
}
