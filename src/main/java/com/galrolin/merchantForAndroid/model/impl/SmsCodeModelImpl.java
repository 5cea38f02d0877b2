/*
 * Requests an SMS code for a mobile number through a new WebUtil_GetMsgCode on each call, with
 * this object as the Interface_GetMsgCode callback, and relays success or the failure text to the
 * SmsCodeView from construction.
 */
package com.galrolin.merchantForAndroid.model.impl;

import android.content.Context;

import com.galrolin.merchantForAndroid.model.SmsCodeModel;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.SmsCodeView;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMsgCode;

public class SmsCodeModelImpl implements SmsCodeModel, Interface_GetMsgCode {
    private Context context;
    private SmsCodeView smsCodeView;

    public SmsCodeModelImpl(Context context, SmsCodeView smsCodeView) {
        this.context = context;
        this.smsCodeView = smsCodeView;
    }

    @Override
    public void onGetMsgCodeSuccess() {
        smsCodeView.getSmsCodeSuccess();
    }

    @Override
    public void onGetMsgCodeFailed(String error) {
        smsCodeView.showFailedMessage(error);
    }

    @Override
    public void getSmsCode(String mobile) {
        WebUtil_GetMsgCode getMsgCode = new WebUtil_GetMsgCode(context, this);
        // The second argument is fixed to "consume", so every request from this model sends that
        // same value.
        getMsgCode.getMsgCode(mobile, "consume");
    }
}
