/*
 * Changes the current user's mobile number after SMS verification. onChangeMobile posts the new
 * number and its SMS code to the path in DataConst.WEB_PATH_CHANGEMOBLIE, with its ":userid"
 * placeholder replaced by DataConst.APPUSER. The response is parsed into a UserInfo and passed to
 * onChangeMobileSuccess. A malformed body or a failed request reaches onChangeMobileFailde as a
 * message string.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_ChangeMobile;

import java.util.TreeMap;

public class WebUtil_ChangeMobile {

    private Context context;
    private Interface_ChangeMobile interface_ChangeMobile;
    private RequestUtils requestUtils;

    public WebUtil_ChangeMobile(Context context, Interface_ChangeMobile interface_ChangeMobile) {
        this.context = context;
        this.interface_ChangeMobile = interface_ChangeMobile;
        requestUtils = new RequestUtils(context);
    }

    public void onChangeMobile(String newTelNum, String newTelNumMSGCode) {
        TreeMap<String, Object> requestMap = new TreeMap<>();

        // The new number is sent under new_mobile and its SMS code under new_smscode.
        requestMap.put("new_mobile", newTelNum);
        requestMap.put("new_smscode", newTelNumMSGCode);
        // String.replace swaps every ":userid" in the constant for the value DataConst.APPUSER
        // holds right now. If the placeholder is absent, the path is sent unchanged.
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", DataConst.WEB_PATH_CHANGEMOBLIE.replace(":userid", DataConst.APPUSER), requestMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    Gson gson = new Gson();
                    // A malformed body throws JsonSyntaxException, which is caught below and
                    // reported as the data-analysis error.
                    UserInfo userInfo = gson.fromJson(responseInfo.data, UserInfo.class);
                    interface_ChangeMobile.onChangeMobileSuccess(userInfo);
                } catch (JsonSyntaxException e) {
                    interface_ChangeMobile.onChangeMobileFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Only the error's message text is forwarded.
                interface_ChangeMobile.onChangeMobileFailde(errorInfo.errorMessage);
            }
        });
    }
}
