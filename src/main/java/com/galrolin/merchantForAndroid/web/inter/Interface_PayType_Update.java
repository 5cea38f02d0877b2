/*
 * Callback pair: success receives a PayType object, and failure receives a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.PayType;

public interface Interface_PayType_Update {

    void onPayType_UpdateSuccess(PayType payType);

    void onPayType_UpdateFailde(String message);
}
