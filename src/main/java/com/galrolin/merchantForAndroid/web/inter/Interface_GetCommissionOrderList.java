/*
 * Callback for the commission list: a list of Commission objects on success, a ResponseError
 * object rather than text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Commission;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

/**
 * 
 * 获取提成列表的接口
 */
public interface Interface_GetCommissionOrderList {
    public void on_GetCommissionOrderListSuccess(List<Commission> mList);

    public void on_GetCommissionOrderListFailde(ResponseError error);
}
