/*
 * Callbacks for user registration, receiving a UserInfo on success or an error message on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.UserInfo;

public interface Interface_UserRegist {
    public void onUserRegistSuccess(UserInfo userInfo);
    public void onUserRegistFailed(String errMsg);
}
