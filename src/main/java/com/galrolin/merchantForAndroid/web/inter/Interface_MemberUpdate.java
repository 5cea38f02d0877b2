/*
 * Callback pair: success receives a Member, and failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Member;

public interface Interface_MemberUpdate {
    void onMemberUpdateSuccess(Member mem);

    void onMemberUpdateFailde(String sht_message);
}
