/*
 * Callback pair declared failure-first: failure receives a ResponseError, and success receives a
 * Record_Statements object.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_Recharge {
    void onRechargeFailed(ResponseError responseError);

    void onRechargeSuccess(Record_Statements rs);
}
