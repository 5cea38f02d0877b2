/*
 * Callback pair: success receives a PayType, and failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.PayType;

public interface Interface_PayType_Add {

    void onPayType_AddSuccess(PayType payType);

    void onPayType_AddFailde(String message);
}
