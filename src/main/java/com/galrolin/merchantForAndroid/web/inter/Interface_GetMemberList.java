/*
 * Callback pair for a member list request: success passes List<Member>, failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Member;

import java.util.List;

public interface Interface_GetMemberList {

    void onGetMemberListSuccess(List<Member> members);

    void onGetMemberListFailed(String error);
}
