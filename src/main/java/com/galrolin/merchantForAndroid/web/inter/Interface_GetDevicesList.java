/*
 * Callback for the device list: a list of Cash_Device objects on success, a ResponseError object
 * rather than text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Cash_Device;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

/**
 * 
 *获取设备列表的接口
 */
public interface Interface_GetDevicesList {
    public void on_GetDevicesListSuccess(List<Cash_Device> mList);

    public void on_GetDevicesListFailde(ResponseError error);
}
