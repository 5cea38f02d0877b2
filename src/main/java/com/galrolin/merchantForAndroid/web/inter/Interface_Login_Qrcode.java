/*
 * Callback pair: success carries no data, and failure carries a ResponseError object.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_Login_Qrcode {

    void onLogin_QrcodeSuccess();

    void onLogin_QrcodeFailde(ResponseError responseError);
}
