/*
 * Submits security data for a given user id. onCheckSecurity uses sendRequestForAppKey to POST
 * userid, type and security_data to /utils/security/check/{userid}. The response body is ignored,
 * so success only calls onCheckSecuritySuccess. A failed request passes its error message to
 * onCheckSecurityFailde. An exception thrown by the success handler is reported there as the
 * data-analysis error.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_CheckSecurity;

import java.util.TreeMap;

public class WebUtil_CheckSecurity {

    private Context context;
    private Interface_CheckSecurity interface_CheckSecurity;
    private RequestUtils requestUtils;

    public WebUtil_CheckSecurity(Context context, Interface_CheckSecurity interface_CheckSecurity) {
        this.context = context;
        this.interface_CheckSecurity = interface_CheckSecurity;
        requestUtils = new RequestUtils(context);
    }

    public void onCheckSecurity(String userid, String type, String listCheck) {
        TreeMap<String, Object> requestMap = new TreeMap<>();
        // The same userid also ends the request path, so the parameter and the path always match.
        requestMap.put("userid", userid);
        // The caller's listCheck string is sent unchanged under the key security_data.
        requestMap.put("security_data", listCheck);
        requestMap.put("type", type);
        requestUtils.sendRequestForAppKey(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/utils/security/check/" + userid, requestMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    interface_CheckSecurity.onCheckSecuritySuccess();
                } catch (Exception e) {
                    interface_CheckSecurity.onCheckSecurityFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Only the message text of the error is forwarded.
                interface_CheckSecurity.onCheckSecurityFailde(errorInfo.errorMessage);
            }
        });
    }
}
