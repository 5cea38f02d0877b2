/*
 * Registers a push registration id with the server by posting it to /jpush, along with the fixed
 * type "merchant" and the device model. Unlike the other requests here, it is sent with
 * sendRequestForAppKey instead of as the app user. Both callbacks are empty, so neither success
 * nor failure reaches the caller.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.os.Build;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;

import java.util.TreeMap;

public class WebUtil_Bangding_Jpush {
	private RequestUtils requestUtils;
	private Context context;  
	
	public WebUtil_Bangding_Jpush(Context context) {
		this.context = context;
		requestUtils = new RequestUtils(context);
	}

	
	public void bangDingJpush(String registid){
		
		TreeMap<String, Object> maps = new TreeMap<String, Object>();
		maps.put("registid", registid);
		maps.put("type", "merchant");
		// MODEL is a static field, so this instance serves only to reach it.
		Build mbuild = new Build();
		maps.put("device_name", mbuild.MODEL);
		requestUtils.sendRequestForAppKey(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442",
				"/jpush", 
				maps, 
				0, 
				new SYRequestCallback() {
					
					// Fire and forget: the caller learns nothing about whether registration
					// worked.
					@Override
					public void onSuccess(BaseBack responseInfo) {
					}
					
					@Override
					public void onFailure(ResponseError error) {
					}
				});
	}

}
