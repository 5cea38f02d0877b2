/*
 * Checks a password for the current user. onCheckPassword posts the password and a type value to
 * /utils/password/check/ followed by DataConst.APPUSER. Success carries no data and only calls
 * onCheckPasswordSuccess. A failed request passes the server's error message to
 * onCheckPasswordFailde. An exception from the success handler is reported as the data-analysis
 * error.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_CheckPassword;

import java.util.TreeMap;

public class WebUtil_CheckPassword {

    private Context context;
    private Interface_CheckPassword interface_CheckPassword;
    private RequestUtils requestUtils;

    public WebUtil_CheckPassword(Context context, Interface_CheckPassword interface_CheckPassword) {
        this.context = context;
        this.interface_CheckPassword = interface_CheckPassword;
        requestUtils = new RequestUtils(context);
    }

    public void onCheckPassword(String passWord, String type) {
        TreeMap<String, Object> requestMap = new TreeMap<>();
        // The password is sent under the key password, and type is passed through unchanged.
        requestMap.put("password", passWord);
        requestMap.put("type", type);
        // DataConst.APPUSER is read when the path is built, so the request goes to whatever id it
        // holds at that moment.
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/utils/password/check/" + DataConst.APPUSER, requestMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    // The catch below handles only exceptions thrown by the listener's success
                    // handler, since nothing is parsed.
                    interface_CheckPassword.onCheckPasswordSuccess();
                } catch (Exception e) {
                    interface_CheckPassword.onCheckPasswordFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                interface_CheckPassword.onCheckPasswordFailde(errorInfo.errorMessage);
            }
        });
    }
}
