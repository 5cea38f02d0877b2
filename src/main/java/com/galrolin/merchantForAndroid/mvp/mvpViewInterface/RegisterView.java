/*
 * Success and failure pairs for requesting a message code, checking it, and looking up a user by
 * mobile. Failures carry an ApiException. A passed check returns the mobile and the code.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.network.erro.ApiException;

public interface RegisterView {
    void checkMsgCodeSuccess(String mobile, String msgCode);

    void checkMsgCodeFailed(ApiException e);

    void getUserByMobileSuccess(UserInfo user);

    void getUserByMobileFailed(ApiException e);

    void getMsgCodeSuccess();

    void getMsgCodeFailed(ApiException e);
}
