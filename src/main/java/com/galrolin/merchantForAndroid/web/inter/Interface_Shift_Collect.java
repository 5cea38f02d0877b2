/*
 * Callback pair: success takes no arguments, and failure receives a ResponseError object.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_Shift_Collect {
    void on_Shift_CollectSuccess();

    void on_Shift_CollectFailde(ResponseError responseError);
}
