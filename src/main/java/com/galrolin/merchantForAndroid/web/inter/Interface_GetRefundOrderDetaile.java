package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Refund;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * Success receives one Refund, although the parameter is named list; errors are ResponseError.
 */
public interface Interface_GetRefundOrderDetaile {
    void on_GetRefundOrderDetaileSucess(Refund list);

    void on_GetRefundOrderDetaileFailde(ResponseError error);
}
