/*
 * Callback pair declared failure-first: the ResponseError method precedes the success method,
 * which takes no arguments.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_Memberrecovery {
    void onMemberRecoverySuccessFailed(ResponseError responseError);

    void onMemberRecoverySuccess();
}
