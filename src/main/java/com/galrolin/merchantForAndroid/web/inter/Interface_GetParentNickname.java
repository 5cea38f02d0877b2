/*
 * Success delivers a whole Member rather than a bare String; failure receives a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Member;

public interface Interface_GetParentNickname {

    void onGetParentNicknameSuccess(Member member);

    void onGetParentNicknameFailed(String error);
}
