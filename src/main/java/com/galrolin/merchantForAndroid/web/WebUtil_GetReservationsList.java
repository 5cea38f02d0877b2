/*
 * Fetches reservations from the merchant API using query parameters supplied by the caller, and
 * hands the result to a listener. The constructor builds a RequestUtils from the context and
 * stores the listener. getReservations sends a GET to "/reservations/", and its anonymous callback
 * parses the response data, decoding "list" with Gson only when "total" is positive.
 * getReservations returns nothing; every outcome reaches the caller through the listener.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Reservation;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetReservationsList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @Description:预约列表
 */
public class WebUtil_GetReservationsList {
    private Interface_GetReservationsList interface_getReservationsList;
    private Context context;
    private RequestUtils requestUtils;

    public WebUtil_GetReservationsList(Context context,
                                       Interface_GetReservationsList interface_getReservationsList) {
        this.context = context;
        this.interface_getReservationsList = interface_getReservationsList;
        requestUtils = new RequestUtils(context);
    }

    /**
     * gcParams is sent unchanged, so the caller decides which paging, filter and field keys go
     * into the query.
     */
    public void getReservations(TreeMap<String, Object> gcParams) {
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/reservations/", gcParams, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                List<Reservation> liRecords = new ArrayList<Reservation>();
                try {
                    JSONObject data = new JSONObject(responseInfo.data);
                    // When "total" is 0, "list" is never read and the listener gets the empty list
                    // created above, so no results still counts as success.
                    if (data.getInt("total") > 0) {
                        Gson gson = new Gson();
                        liRecords = gson.fromJson(data.getString("list"),
                                new TypeToken<ArrayList<Reservation>>() {
                                }.getType());
                    }

                } catch (JSONException e) {
                    // A JSONException, such as a missing "total" key, reports failure and returns
                    // early so the success callback below is not fired as well.
                    interface_getReservationsList.on_GetReservationsListFailde(ApiErrorHelper.getErrorInfo());
                    e.printStackTrace();
                    return;
                }
                interface_getReservationsList.on_GetReservationsListSuccess(liRecords);
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                interface_getReservationsList.on_GetReservationsListFailde(errorInfo);
            }
        });
    }

}
