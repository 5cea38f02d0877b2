/*
 * Callback pair: success takes no arguments, and failure receives a ResponseError object.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_Shift_Update {
    void on_Shift_UpdateSuccess();

    void on_Shift_UpdateFailde(ResponseError responseError);
}
