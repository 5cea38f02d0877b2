/*
 * Sends a POST to /shops/{shopid}/init carrying an smscode and an integer type. It reports plain
 * success, or the failure message, to the listener. Nothing from the response is parsed, so
 * success gives the listener no data.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shop_Init;

import java.util.TreeMap;

public class WebUtil_Shop_Init {
	private Interface_Shop_Init interface_Shop_Init;
	private Context context;
	private RequestUtils requestUtils;

	public WebUtil_Shop_Init(Context context,
			Interface_Shop_Init interface_Shop_Init) {
		this.context = context;
		this.interface_Shop_Init = interface_Shop_Init;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * shopid only shapes the path; smscode and type are the two request parameters.
	 */
	public void onInit(String shopid, String smscode, int type) {
		TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
		treeMap.put("smscode", smscode);
		// type is boxed into the map as an Integer; this class gives its values no meaning.
		treeMap.put("type", type);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442", "/shops/" + shopid + "/init", treeMap, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						interface_Shop_Init.onShop_InitSuccess();
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_Shop_Init.onShop_InitFailde(errorInfo.errorMessage);
					}
				});
	}
}
