package com.galrolin.merchantForAndroid.model;

/**
 * FileName: SmsCodeModel
 * Profile: 获取短信验证码model
 */
public interface SmsCodeModel {
    /**
     * Void call; success or failure reaches the view through callbacks.
     */
    void getSmsCode(String mobile);
}
