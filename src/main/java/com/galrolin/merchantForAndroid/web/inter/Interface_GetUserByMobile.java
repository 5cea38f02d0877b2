/*
 * Callback pair: success gets a UserInfo, and failure gets a structured ResponseError rather than
 * plain text.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_GetUserByMobile {

    void onGetUserByMobileSuccess(UserInfo userInfo);

    void onGetUserByMobileFailed(ResponseError responseError);
}
