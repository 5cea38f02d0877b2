/*
 * Callback for a member's details by member id: a Member on success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Member;

/**
 * 
 *根据会员编号获取会员详情的接口
 */
public interface Interface_GetMemberDetailByMemberId {
    public void onGetMemberDetailByMemberIdSuccess(Member mMember);

    public void onGetMemberDetailByMemberIdFailed(String errorText);
}
