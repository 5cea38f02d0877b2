/*
 * Callback pair for security images: success receives List<Img_Security>, failure a ResponseError
 * object rather than a plain String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Img_Security;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

public interface Interface_GetSecurity_image {
    void onGetSecurity_imageSuccess(List<Img_Security> list);

    void onGetSecurity_imageFailde(ResponseError error);
}
