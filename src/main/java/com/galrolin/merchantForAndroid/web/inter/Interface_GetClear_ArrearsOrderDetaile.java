/*
 * Callback for the details of one arrears-settlement record: a Clear_Arrears on success, a
 * ResponseError object on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Clear_Arrears;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * 
 *获取挂账清账详情的接口
 */
public interface Interface_GetClear_ArrearsOrderDetaile {
    public void on_GetClear_ArrearsOrderDetaileSuccess(Clear_Arrears mData);

    public void on_GetClear_ArrearsOrderDetaileFailde(ResponseError error);
}
