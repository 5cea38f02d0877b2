/*
 * Creates a payment type by POSTing a name and status to /paytypes, then parses the returned JSON
 * into a PayType for an Interface_PayType_Add listener. Failures reach the listener as a message
 * string, whether they come from the request or from parsing.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_PayType_Add;

import java.util.TreeMap;

public class WebUtil_PayType_Add {
    private Context context;
    private Interface_PayType_Add interface_PayType_Add;
    private RequestUtils requestUtils;

    public WebUtil_PayType_Add(Context context, Interface_PayType_Add interface_PayType_Add) {
        this.context = context;
        this.interface_PayType_Add = interface_PayType_Add;
        requestUtils = new RequestUtils(context);
    }

    /**
     * Builds exactly two request parameters from the arguments: "name", and "status" boxed as an
     * Integer.
     */
    public void addPayType(String name, int status) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("name", name);
        treeMap.put("status", status);

        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant-service.example:1442", "/paytypes", treeMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    // No empty check comes before parsing here. Gson returns null for null or
                    // empty input, so the success method can receive a null PayType.
                    PayType payType = new Gson().fromJson(responseInfo.data, PayType.class);
                    interface_PayType_Add.onPayType_AddSuccess(payType);
                } catch (JsonSyntaxException e) {
                    // A JSON syntax error goes to the failure method with the message mapped to
                    // DataConst.DATA_ANALYSIS_ERROR, so the listener has one failure path for both
                    // kinds of error.
                    interface_PayType_Add.onPayType_AddFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Forwards only the error's message text.
                interface_PayType_Add.onPayType_AddFailde(errorInfo.errorMessage);
            }
        });
    }
}
