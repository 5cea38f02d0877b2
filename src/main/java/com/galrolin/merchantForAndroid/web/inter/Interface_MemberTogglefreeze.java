/*
 * Callback pair: success receives a Member object, and failure receives a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Member;

public interface Interface_MemberTogglefreeze {
    void onMemberTogglefreezeSuccess(Member mem);

    void onMemberTogglefreezeFailde(String sht_message);
}
