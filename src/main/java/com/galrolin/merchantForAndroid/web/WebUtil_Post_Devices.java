/*
 * Registers a device by POSTing caller-supplied parameters to /devices and signals an
 * Interface_Post_Devices listener on success or failure.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Post_Devices;

import java.util.TreeMap;

public class WebUtil_Post_Devices {
    private Context context;
    private Interface_Post_Devices interface_Post_Devices;
    private RequestUtils requestUtils;

    public WebUtil_Post_Devices(Context context, Interface_Post_Devices interface_Post_Devices) {
        this.context = context;
        this.interface_Post_Devices = interface_Post_Devices;
        requestUtils = new RequestUtils(context);
    }

    /**
     * Unlike the other request helpers here, this one goes through sendRequestForAppKey rather
     * than sendRequestForAppUser. The map is sent exactly as given, and nothing is added to it.
     */
    public void onPost_Devices(TreeMap<String, Object> treeMap) {
        requestUtils.sendRequestForAppKey(HttpRequest.HttpMethod.POST, "https://api.merchant-service.example:1442", "/devices", treeMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                // The response body is ignored, and success carries no data.
                interface_Post_Devices.on_Post_Devices_Success();
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // The whole ResponseError is passed on rather than only its message.
                interface_Post_Devices.on_Post_Devices_Failde(errorInfo);
            }
        });
    }
}
