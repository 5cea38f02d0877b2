/*
 * Asks the server to print a message identified by a channel and a message id. onCenriPrint sends
 * both values as parameters in a GET to /centrifugo/printer. Unlike the category classes, failures
 * reach the listener as ResponseError objects rather than message strings. A failed request passes
 * on the error it received. An exception thrown by the success handler is replaced with a generic
 * error from ApiErrorHelper.getErrorInfo().
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Cenrifugo_Print;

import java.util.TreeMap;

public class WebUtil_Cenrifugo_Print {

    private Context context;
    private Interface_Cenrifugo_Print interface_cenrifugo_print;
    private RequestUtils requestUtils;

    public WebUtil_Cenrifugo_Print(Context context, Interface_Cenrifugo_Print interface_cenrifugo_print) {
        this.context = context;
        this.interface_cenrifugo_print = interface_cenrifugo_print;
        requestUtils = new RequestUtils(context);
    }

    public void onCenriPrint(String channel,String msgid)
    {
        TreeMap<String, Object> requestMap = new TreeMap<>();
        requestMap.put("channel", channel);
        requestMap.put("msgid", msgid);

        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/centrifugo/printer", requestMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    // The response body is ignored, so only an exception thrown by the listener's
                    // success handler can reach the catch below.
                    interface_cenrifugo_print.onCenrifugo_PrintSuccess();
                } catch (Exception e) {
                    interface_cenrifugo_print.onCenrifugo_PrintFailde(ApiErrorHelper.getErrorInfo());
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(ResponseError errorInfo) {
                // The ResponseError is passed through whole, keeping all of its fields for the
                // listener.
                interface_cenrifugo_print.onCenrifugo_PrintFailde(errorInfo);
            }
        });
    }
}
