/*
 * Callback pair: success yields a Member object, and failure a ResponseError from the shengyunTool
 * web package.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_GetVcardByMobile {

    void onGetVcardByMobileSuccess(Member member);

    void onGetVcardByMobileFailed(ResponseError responseError);
}
