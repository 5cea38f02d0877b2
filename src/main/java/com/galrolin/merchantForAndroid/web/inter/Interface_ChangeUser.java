/*
 * Callback for the change-user request: empty success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_ChangeUser {
	public void onChangeUserSuccess();
	public void onChangeUserFailde(String errorText);
}
