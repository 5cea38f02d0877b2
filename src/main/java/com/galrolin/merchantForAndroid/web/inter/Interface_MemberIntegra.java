/*
 * Callback pair: success hands back a Member object, and failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Member;

/**
 * 添加积分
 */
public interface Interface_MemberIntegra {
    void onMemberIntegraSuccess(Member mem);

    void onMemberIntegraFailde(String sht_message);
}
