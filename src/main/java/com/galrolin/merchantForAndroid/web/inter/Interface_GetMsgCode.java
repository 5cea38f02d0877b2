/*
 * Success carries no data and only signals completion; failure receives a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_GetMsgCode {
    void  onGetMsgCodeFailed(String error);

    void onGetMsgCodeSuccess();
}
