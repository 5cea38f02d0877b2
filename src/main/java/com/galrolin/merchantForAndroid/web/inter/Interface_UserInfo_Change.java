/*
 * Callbacks for a user info change, receiving a UserInfo on success or an error message on
 * failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.UserInfo;

public interface Interface_UserInfo_Change {

    public void onUserInfo_ChangeSuccess(UserInfo userInfo);

    public void onUserInfo_ChangeFailde(String errMsg);
}
