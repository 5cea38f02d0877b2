/*
 * Callback pair for the refund order list: success receives List<Refund>, failure a ResponseError,
 * like the refund detail callback.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Refund;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

public interface Interface_GetRefundOrderList {
    void on_GetRefundOrderListSuccess(List<Refund> list);

    void on_GetRefundOrderListFailde(ResponseError error);
}
