/*
 * Callback for checking a message code: no data on success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

/**
 * 
 * 判断短信接口
 */
public interface Interface_CheckMsgCode {

    public void onCheckMsgCodeSuccess();

    public void onCheckMsgCodeFailed(String errorText);
}
