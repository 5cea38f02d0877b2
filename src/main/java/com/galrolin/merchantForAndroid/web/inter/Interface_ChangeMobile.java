/*
 * Callback for changing the mobile number: a UserInfo on success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.UserInfo;

public interface Interface_ChangeMobile {
    public void onChangeMobileSuccess(UserInfo mUserInfo);

    public void onChangeMobileFailde(String errorText);
}
