/*
 * Callbacks for a token request, receiving the token string or an error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_TokenAdd {
    public void onTokenAddSuccess(String token);
    public void onTokenAddFaield(String errMsg);
}
