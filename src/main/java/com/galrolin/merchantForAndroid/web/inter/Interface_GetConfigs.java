/*
 * Callback for fetching configuration parameters: a Config on success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Config;

/**
 * 
 *获取配置参数的接口
 */
public interface Interface_GetConfigs {
    public void onGetConfigsSuccess(Config mConfig);

    public void onGetConfigsFailed(String errorText);
}
