/*
 * Posts an empty parameter map to /jpush/change through the app-user request and tells the
 * listener whether it worked. Nothing is read from the response. Success calls
 * onChangeUserSuccess, and a failed request passes its error message to onChangeUserFailde.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_ChangeUser;

import java.util.TreeMap;

public class WebUtil_ChangeUser {

    private Context context;
    private Interface_ChangeUser interface_ChangeUser;
    private RequestUtils requestUtils;

    public WebUtil_ChangeUser(Context context, Interface_ChangeUser interface_ChangeUser) {
        this.context = context;
        this.interface_ChangeUser = interface_ChangeUser;
        requestUtils = new RequestUtils(context);
    }

    public void changeUser() {
        // No parameters are added; the empty map is still passed to sendRequestForAppUser.
        TreeMap<String, Object> requestMap = new TreeMap<>();
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/jpush/change", requestMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                {
                    try {
                        // If the listener's success handler throws, the catch reports the
                        // data-analysis error to onChangeUserFailde after onChangeUserSuccess has
                        // already run.
                        interface_ChangeUser.onChangeUserSuccess();
                    } catch (Exception e) {
                        interface_ChangeUser.onChangeUserFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                interface_ChangeUser.onChangeUserFailde(errorInfo.errorMessage);
            }
        });
    }
}
