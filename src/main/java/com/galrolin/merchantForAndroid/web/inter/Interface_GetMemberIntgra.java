/*
 * Receives the outcome of a member request whose success carries one Member_History rather than a
 * Member.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Member_History;

/**
 * 会员积分扣减的输出
 */

public interface Interface_GetMemberIntgra {

    void on_GetMemberSuccess(Member_History member);

    void on_GetMemberFailde(String error);
}
