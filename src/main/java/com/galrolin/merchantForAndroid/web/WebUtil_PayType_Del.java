/*
 * Deletes one payment type by sending DELETE to /paytypes/{paytypeid} and tells an
 * Interface_PayType_Del listener whether it worked. The response body is never read.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_PayType_Del;

import java.util.TreeMap;

public class WebUtil_PayType_Del {
    private Context context;
    private Interface_PayType_Del interface_PayType_Del;
    private RequestUtils requestUtils;

    public WebUtil_PayType_Del(Context context, Interface_PayType_Del interface_PayType_Del) {
        this.context = context;
        this.interface_PayType_Del = interface_PayType_Del;
        requestUtils = new RequestUtils(context);
    }

    /**
     * Returns before the deletion is confirmed, because the outcome comes through the asynchronous
     * callback.
     */
    public void deletePayType(final String paytypeid) {
        // The map stays empty because the id travels only in the path.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE, "https://api.merchant-service.example:1442", "/paytypes/" + paytypeid, treeMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                // Any success response fires the no-argument success method, whatever data the
                // server returns.
                interface_PayType_Del.onPayType_DelSuccess();
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // On failure only the error message string is forwarded.
                interface_PayType_Del.onPayType_DelFailde(errorInfo.errorMessage);
            }
        });
    }
}
