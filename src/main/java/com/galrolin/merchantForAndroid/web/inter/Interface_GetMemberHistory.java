/*
 * Receives the outcome of a member history request: success delivers a List<Member_History>,
 * failure a plain String error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Member_History;

import java.util.List;

/**
 * 会员记录支付，充值记录输出
 */

public interface Interface_GetMemberHistory {
    void on_GetMemberHistorySuccess(List<Member_History> history);

    void on_GetMemberHistoryFailde(String error);
}
