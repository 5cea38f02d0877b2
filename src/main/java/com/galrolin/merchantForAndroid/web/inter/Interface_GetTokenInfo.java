package com.galrolin.merchantForAndroid.web.inter;

/**
 * Success passes the token's type, its auth_type and untyped data, which implementers must cast
 * before use.
 */
public interface Interface_GetTokenInfo {

    void onGetTokenInfoSuccess(String type, String auth_type, Object data);

    void onGetTokenInfoFailde(String messge);

}
