/*
 * Callback pair: success takes no arguments, and failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_PayType_Del {

    void onPayType_DelSuccess();

    void onPayType_DelFailde(String message);
}
