/*
 * Sends a password reset for a mobile number, checked by an SMS code, and reports the result to an
 * Interface_RecoverPWD listener. Unlike the other request helpers here, it uses
 * sendRequestForAppKey and needs no logged-in user.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_RecoverPWD;

import java.util.TreeMap;

/**
 * 网络请求导行类
 * 忘记密码,重置密码
 */

public class WebUtil_RecoverPWD {

    private RequestUtils requestUtils;
    private Interface_RecoverPWD interface_RecoverPWD;

    public WebUtil_RecoverPWD(Context context, Interface_RecoverPWD interface_RecoverPWD){
        requestUtils = new RequestUtils(context);
        this.interface_RecoverPWD = interface_RecoverPWD;
    }
    //忘记密码 重置密码
    public void onRecoverPWD(String mobile, String password, String smscode){

        // The three values are always put, even if empty, and sorted by key in the TreeMap.
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("smscode", smscode);

        requestUtils.sendRequestForAppKey(HttpRequest.HttpMethod.POST, "https://api.merchant-platform.example:1442",
                "/lost", map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                // The reply body is ignored, and success carries no data.
                interface_RecoverPWD.onRecoverPWDSuccess();
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Only the message text of the error is passed on, not the whole ResponseError.
                interface_RecoverPWD.onRecoverPWDFailed(errorInfo.errorMessage);
            }
        });
    }
}
