/*
 * Callback for the accredit submit request: no data on success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

/**
 * 发送商品转增指令的指口
 */
public interface Interface_Accredit_Submit {
	public void onSendAccreditSubmitSuccess();
	public void onSendAccreditSubmitFailed(String errorText);
}
