/*
 * Callback pair: success takes no arguments, and failure receives a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_MemberDelete {

    void onMemberDeleteSuccess();

    void onMemberDeleteFailde(String sht_message);
}
