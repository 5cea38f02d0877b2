/*
 * Callback pair declared failure-first: failure receives a ResponseError, and success receives a
 * Record entity.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_Refund {
    void onRefundFaild(ResponseError responseError);

    void onRefundSuccess(Record record);
}
