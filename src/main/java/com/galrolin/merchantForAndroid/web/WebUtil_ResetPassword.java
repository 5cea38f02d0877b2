/*
 * Changes the current app user's password by posting the old and new passwords. The user id comes
 * from DataConst.APPUSER, both as a parameter and substituted into the path template. The reply is
 * parsed into a UserInfo for an Interface_ResetPassword listener. Failures reach the listener as
 * message text rather than a ResponseError.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_ResetPassword;

import java.util.TreeMap;

/**
 * 修改密码
 */

public class WebUtil_ResetPassword {

    private Context context;
    private Interface_ResetPassword interface_ResetPassword;
    private RequestUtils requestUtils;

    public WebUtil_ResetPassword(Context context, Interface_ResetPassword interface_ResetPassword){
        this.context = context;
        this.interface_ResetPassword = interface_ResetPassword;
        requestUtils = new RequestUtils(context);
    }

    /**
     * DataConst.APPUSER must hold the logged-in user's id before this is called, because it fills
     * both the "userid" parameter and the ":userid" placeholder in WEB_PATH_CHANGEPASSWORD. For an
     * id "7", a template containing ":userid" has that placeholder replaced by "7".
     */
    public void resetPassword(String old_password, String new_password){

        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("userid", DataConst.APPUSER);
        map.put("old_password", old_password);
        map.put("new_password", new_password);
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant-platform.example:1442",
                DataConst.WEB_PATH_CHANGEPASSWORD.replace(":userid",DataConst.APPUSER), map,
                0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                UserInfo user = null;
                try {
                    // A JSON syntax error reports the message ApiErrorHelper gives for
                    // DATA_ANALYSIS_ERROR. The success callback is then skipped, so the listener
                    // sees exactly one outcome.
                    user = new Gson().fromJson(responseInfo.data, UserInfo.class);
                    interface_ResetPassword.onResetPasswordSuccess(user);
                } catch (JsonSyntaxException e) {
                    interface_ResetPassword.onResetPasswordFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Only the error's message text is passed on, matching the String given in the
                // parse-error branch.
                interface_ResetPassword.onResetPasswordFailde(errorInfo.errorMessage);
            }
        });
    }
}
