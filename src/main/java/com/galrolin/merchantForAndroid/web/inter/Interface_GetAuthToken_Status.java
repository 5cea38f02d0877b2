/*
 * Callback for the authorization status: success carries the authority and userLoged flags, a
 * UserInfo and an error text string, while failure passes a ResponseError.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * 
 * 获取授权状态的接口
 */

public interface Interface_GetAuthToken_Status {
    public void onGetAuthToken_StatusSuccess(boolean authority, UserInfo mUserInfo, boolean userLoged, String errorText);

    public void onGetAuthToken_StatusFailed(ResponseError error);
}
