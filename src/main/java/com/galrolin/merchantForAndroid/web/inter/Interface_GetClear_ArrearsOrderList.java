/*
 * Callback for the arrears-settlement list: success hands back a list of Clear_Arrears entries,
 * and failure a ResponseError object rather than plain text.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Clear_Arrears;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

/**
 * @ClassName: Interface_GetClear_ArrearsOrderList
 * @Description: 获取清账列表
 */
public interface Interface_GetClear_ArrearsOrderList {
    void on_GetClear_ArrearsOrderListSuccess(List<Clear_Arrears> mClear_Arrears);

    void on_GetClear_ArrearsOrderListFailde(ResponseError error);
}
