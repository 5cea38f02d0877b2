/*
 * Callback for the print notification: success carries nothing, while failure passes a
 * ResponseError object rather than a string.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * 
 *通知打印服务执行打印的接口
 */
public interface Interface_Cenrifugo_Print {
    public void onCenrifugo_PrintSuccess();

    public void onCenrifugo_PrintFailde(ResponseError error);
}
