/*
 * Posts a refund to "/refund" using a parameter map built entirely by the caller, then parses the
 * reply into a Record for an Interface_Refund listener. A parse failure and a request failure both
 * end in onRefundFaild, so the listener gets one outcome per call.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Refund;

import java.util.TreeMap;

public class WebUtil_Refund {

    private RequestUtils requestUtils;
    private Interface_Refund interface_Refund;

    public WebUtil_Refund(Context context, Interface_Refund interface_Refund)  {
        requestUtils = new RequestUtils(context);
        this.interface_Refund = interface_Refund;
    }
    /**
     * The caller owns the map contents. Nothing is added or checked here, so any required refund
     * keys must already be present.
     */
    public void onRefund(TreeMap<String, Object> map){

        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant-platform.example:1442",
                "/refund", map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    // A JSON syntax error while reading the Record becomes ApiErrorHelper's
                    // generic error instead of a success call.
                    Record trade = new Gson().fromJson(responseInfo.data, Record.class);
                    interface_Refund.onRefundSuccess(trade);
                } catch (JsonSyntaxException e) {
                    interface_Refund.onRefundFaild(ApiErrorHelper.getErrorInfo());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Request failures keep the full ResponseError object rather than just its
                // message.
                interface_Refund.onRefundFaild(errorInfo);
            }
        });



    }



}
