package com.galrolin.merchantForAndroid.web.inter;

/**
 * Success passes scode, message and untyped data, which implementers must cast before use.
 */
public interface Interface_GetTokenInfo {

    void onGetTokenInfoSuccess(String scode, String messge, Object data);

    void onGetTokenInfoFailde(String messge);

}
