/*
 * Callback pair for the recharge order list: success receives List<Recharge>, failure a
 * ResponseError, matching the recharge detail callback's error type.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Recharge;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

public interface Interface_GetRechargeOrderList {
    void on_GetRechargeOrderListSuccess(List<Recharge> recharges);

    void on_GetRechargeOrderListFailde(ResponseError error);
}
