/*
 * Updates an existing payment type with a POST to /paytypes/{paytypeid}, using parameters built by
 * the caller, and returns the server's copy as a PayType to an Interface_PayType_Update listener.
 * Parse errors and request errors both arrive at the failure method as text.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_PayType_Update;

import java.util.TreeMap;

public class WebUtil_PayType_Update {
    private Context context;
    private Interface_PayType_Update interface_PayType_Update;
    private RequestUtils requestUtils;

    public WebUtil_PayType_Update(Context context, Interface_PayType_Update interface_PayType_Update) {
        this.context = context;
        this.interface_PayType_Update = interface_PayType_Update;
        requestUtils = new RequestUtils(context);
    }

    /**
     * The map comes first and the id second, the reverse of updatePrinter in
     * WebUtil_PrinterUpdate. The map is sent unchanged.
     */
    public void updatePayType(TreeMap<String, Object> treeMap, String paytypeid) {
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant-service.example:1442", "/paytypes/" + paytypeid, treeMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    // Gson yields null for null or empty data, so a successful update can report a
                    // null PayType.
                    PayType payType = new Gson().fromJson(responseInfo.data, PayType.class);
                    interface_PayType_Update.onPayType_UpdateSuccess(payType);
                } catch (JsonSyntaxException e) {
                    // Syntax errors become the DataConst.DATA_ANALYSIS_ERROR message, which keeps
                    // the failure method's single String argument for both error kinds.
                    interface_PayType_Update.onPayType_UpdateFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError error) {
                // Only the message of the ResponseError is forwarded.
                interface_PayType_Update.onPayType_UpdateFailde(error.errorMessage);
            }
        });
    }
}
