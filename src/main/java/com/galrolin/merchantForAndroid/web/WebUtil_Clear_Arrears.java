/*
 * Clears arrears by POSTing a parameter map that the caller builds to /clear_arrears. On success
 * the response data is parsed into a Record_Statements and passed to onClear_ArrearsSuccess.
 * Failures reach the listener as ResponseError objects. A failed request passes on its own error,
 * and a malformed body is replaced by ApiErrorHelper.getErrorInfo().
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Clear_Arrears;

import java.util.TreeMap;

public class WebUtil_Clear_Arrears {

    private Context context;
    private Interface_Clear_Arrears interface_Clear_Arrears;
    private RequestUtils requestUtils;

    public WebUtil_Clear_Arrears(Context context, Interface_Clear_Arrears interface_Clear_Arrears) {
        this.context = context;
        this.interface_Clear_Arrears = interface_Clear_Arrears;
        requestUtils = new RequestUtils(context);
    }

    /**
     * Adds no keys and sends the caller's map as given, so the caller must fill in every parameter
     * the server needs.
     */
    public void onClearArrears(TreeMap<String, Object> requestMap) {
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/clear_arrears", requestMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    Gson gson = new Gson();
                    // Gson throws JsonSyntaxException on a malformed body, and the catch turns
                    // that into the generic error object.
                    Record_Statements record_statements = gson.fromJson(responseInfo.data, Record_Statements.class);
                    interface_Clear_Arrears.onClear_ArrearsSuccess(record_statements);
                } catch (JsonSyntaxException e) {
                    interface_Clear_Arrears.onClear_ArrearsFailde(ApiErrorHelper.getErrorInfo());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // The whole ResponseError is passed on, not just its message.
                interface_Clear_Arrears.onClear_ArrearsFailde(errorInfo);
            }
        });
    }
}
