/*
 * Reports that an SMS code was obtained, or shows a failure message.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

public interface SmsCodeView {
    void getSmsCodeSuccess();

    void showFailedMessage(String msg);
}
