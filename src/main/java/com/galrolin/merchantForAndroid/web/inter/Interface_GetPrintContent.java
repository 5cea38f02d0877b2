/*
 * Success receives the content as a raw String; failure receives a ResponseError, not a String.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_GetPrintContent {
    void onGetPrintContentSuccess(String  data);
    void onGetPrintContentFaild(ResponseError error);
}
