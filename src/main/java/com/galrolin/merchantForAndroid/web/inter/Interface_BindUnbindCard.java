/*
 * Callback for a card bind or unbind request: empty success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

/**
 * 
 *绑定解绑卡的接口
 */
public interface Interface_BindUnbindCard {
    public void onBindUnbindCardSuccess();

    public void onBindUnbindCardFailde(String errorText);
}
