/*
 * Detail counterpart of the refund order list callback, sharing its Refund entity and its
 * ResponseError failure type.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Refund;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * Success receives one Refund; errors are ResponseError.
 */
public interface Interface_GetRefundOrderDetaile {
    void on_GetRefundOrderDetaileSucess(Refund refund);

    void on_GetRefundOrderDetaileFailde(ResponseError error);
}
