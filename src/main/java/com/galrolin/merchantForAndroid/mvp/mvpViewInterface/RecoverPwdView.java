/*
 * Signals password recovery success, or failure with a text to show.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

public interface RecoverPwdView {
    void onRecoverPWDSuccess();

    void onRecoverPWDFailed(String showText);
}
