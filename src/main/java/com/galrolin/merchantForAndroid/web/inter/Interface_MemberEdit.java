/*
 * Callback pair: success takes no arguments, and failure gets a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

/**
 * 修改会员
 */
public interface Interface_MemberEdit {
    void onMemberEditSuccess();

    void onMemberEditFailde(String sht_message);
}
