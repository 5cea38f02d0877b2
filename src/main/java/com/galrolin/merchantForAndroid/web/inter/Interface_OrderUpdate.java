package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_OrderUpdate {
    /**
     * Success delivers an Order; failure passes a ResponseError.
     */
    void onOrderUpdateSuccess(Order order);

    void onOrderUpdateFailed(ResponseError errorInfo);
}
