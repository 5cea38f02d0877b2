package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Recharge;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * Success receives one Recharge, although the parameter is named list; errors are ResponseError.
 */
public interface Interface_GetRechargeOrderDetaile {
    void on_GetRechargeOrderDetaileSuccess(Recharge list);

    void on_GetRechargeOrderDetaileFailde(ResponseError error);
}
