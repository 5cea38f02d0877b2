/*
 * Callback pair: success passes a Version entity, and failure passes a ResponseError rather than a
 * String.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Version;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_GetVersion {

    void onGetVersionSuccess(Version version);

    void onGetVersionFailed(ResponseError responseError);

}
