/*
 * Callback pair: success receives a Member parameter named vcard, and failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Member;

public interface Interface_OpenCard {

    void onOpenCardSuccess(Member vcard);

    void onOpenCardFailed(String message);

}
