/*
 * Callback pair: success takes no arguments, and failure receives a ResponseError object.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_Post_Devices {
    void on_Post_Devices_Success();

    void on_Post_Devices_Failde(ResponseError responseError);
}
