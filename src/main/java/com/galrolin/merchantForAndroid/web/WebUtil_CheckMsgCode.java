/*
 * Checks an SMS code for a mobile number with a GET to /utils/sms/check that carries mobile and
 * smscode. It calls sendRequestForAppKey, whereas most other request classes here call
 * sendRequestForAppUser. Success calls onCheckMsgCodeSuccess without reading the body. A failed
 * request passes its error message to onCheckMsgCodeFailed.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_CheckMsgCode;

import java.util.TreeMap;

public class WebUtil_CheckMsgCode {

    private Context context;
    private RequestUtils requestUtils;
    private Interface_CheckMsgCode interface_CheckMsgCode;

    /**
     * Sets only the context and creates neither a RequestUtils nor a listener, so checkMsgCode
     * needs an instance built with the two-argument constructor.
     */
    public WebUtil_CheckMsgCode(Context context) {
        this.context = context;
    }

    public WebUtil_CheckMsgCode(Context context, Interface_CheckMsgCode interface_CheckMsgCode) {
        this.context = context;
        this.interface_CheckMsgCode = interface_CheckMsgCode;
        requestUtils = new RequestUtils(context);
    }

    public void checkMsgCode(String telNum, String msgCode) {
        TreeMap<String, Object> requestMap = new TreeMap<>();
        requestMap.put("mobile", telNum);
        requestMap.put("smscode", msgCode);

        // The GET carries the number and code as parameters in the sorted map built just above.
        requestUtils.sendRequestForAppKey(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/utils/sms/check", requestMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                {
                    try {
                        // The catch runs only if the listener's success handler throws; it then
                        // reports the data-analysis error to the same listener.
                        interface_CheckMsgCode.onCheckMsgCodeSuccess();
                    } catch (Exception e) {
                        interface_CheckMsgCode.onCheckMsgCodeFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                interface_CheckMsgCode.onCheckMsgCodeFailed(errorInfo.errorMessage);
            }
        });
    }
}
