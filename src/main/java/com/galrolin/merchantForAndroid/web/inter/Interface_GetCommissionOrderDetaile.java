/*
 * Callback for one commission's details: a Commission on success, and a ResponseError object
 * instead of text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Commission;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * 
 * 获取提成详情的接口
 */
public interface Interface_GetCommissionOrderDetaile {
    public void on_GetCommissionOrderDetaileSuccess(Commission mData);

    public void on_GetCommissionOrderDetaileFailde(ResponseError error);
}
