/*
 * Callback pair: success receives a UserInfo object, and failure receives a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.UserInfo;

public interface Interface_ResetPassword {

    void onResetPasswordSuccess(UserInfo userInfo);

    void onResetPasswordFailde(String message);

}
