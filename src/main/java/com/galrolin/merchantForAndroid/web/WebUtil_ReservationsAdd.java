/*
 * Creates a reservation by posting a caller-built parameter map to "/reservations/". The reply is
 * parsed into a Reservation and passed to an Interface_ReservationsAdd listener. The listener is
 * given in the constructor and receives either the parsed reservation or a ResponseError.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_ReservationsAdd;

import java.util.TreeMap;

/**
 * 添加预定
 */

public class WebUtil_ReservationsAdd {

    /**
     * Stored alongside the RequestUtils, which is itself built from the same context.
     */
    private Context context;
    private Interface_ReservationsAdd interface_reservationsAdd;
    private RequestUtils requestUtils;

    public WebUtil_ReservationsAdd(Context context, Interface_ReservationsAdd interface_reservationsAdd){
        this.context = context;
        this.interface_reservationsAdd = interface_reservationsAdd;
        requestUtils = new RequestUtils(context);
    }

    /**
     * The map is sent exactly as given. The path ends in a slash and carries no id, unlike the
     * update and detail paths that append a reservation id.
     */
    public void addReservations(TreeMap<String, Object> map){
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
                "https://api.merchant-platform.example:1442",
                "/reservations/", map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    // If the reply data is not valid JSON for a Reservation, the catch reports
                    // ApiErrorHelper's generic error, so the failure callback is used for parse
                    // problems as well as network ones.
                    Reservation reservation = new Gson().fromJson(responseInfo.data, Reservation.class);
                    interface_reservationsAdd.on_ReservationsAddSuccess(reservation);
                } catch (JsonSyntaxException e) {
                    interface_reservationsAdd.on_ReservationsAddFailde(ApiErrorHelper.getErrorInfo());
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Network or server errors reach the listener as the original ResponseError.
                interface_reservationsAdd.on_ReservationsAddFailde(errorInfo);
            }
        });
    }

}
