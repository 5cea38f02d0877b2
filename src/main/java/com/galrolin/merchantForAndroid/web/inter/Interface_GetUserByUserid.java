/*
 * Callback pair: success receives a UserInfo, and failure receives a plain String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.UserInfo;

public interface Interface_GetUserByUserid {

    void onGetUserByUseridSuccess(UserInfo userInfo);

    void onGetUserByUseridFailde(String message);

}
