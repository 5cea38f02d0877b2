/*
 * Callback pair declared failure-first: failure takes a String, and success takes nothing.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_RecoverPWD {
    void onRecoverPWDFailed(String string);

    void onRecoverPWDSuccess();
}
