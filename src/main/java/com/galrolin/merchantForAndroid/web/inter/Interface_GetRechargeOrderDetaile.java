/*
 * Detail counterpart of the recharge order list callback, which shares the same Recharge entity
 * and the same ResponseError failure type.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Recharge;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * Success receives one Recharge; errors are ResponseError.
 */
public interface Interface_GetRechargeOrderDetaile {
    void on_GetRechargeOrderDetaileSuccess(Recharge recharge);

    void on_GetRechargeOrderDetaileFailde(ResponseError error);
}
