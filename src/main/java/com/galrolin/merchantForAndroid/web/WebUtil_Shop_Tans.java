/*
 * POSTs a mobile number and smscode to /shops/{shopid}/trans and reports the outcome to the
 * listener. Success carries no data. Failure passes on the whole ResponseError rather than just
 * its message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shop_Tans;

import java.util.TreeMap;

public class WebUtil_Shop_Tans {
	private Interface_Shop_Tans interface_Shop_Tans;
	private Context context;
	private RequestUtils requestUtils;

	public WebUtil_Shop_Tans(Context context,
			Interface_Shop_Tans interface_Shop_Tans) {
		this.context = context;
		this.interface_Shop_Tans = interface_Shop_Tans;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * mobile and smscode become the request parameters; shopid goes only into the path.
	 */
	public void tansShop(String shopid, String mobile, String smscode) {
		TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
		treeMap.put("mobile", mobile);
		treeMap.put("smscode", smscode);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442", "/shops/" + shopid + "/trans", treeMap, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						interface_Shop_Tans.onShop_TansSuccess();
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// The full ResponseError object is handed on, so the listener can read
						// more than errorMessage.
						interface_Shop_Tans.onShop_TansFailde(errorInfo);
					}
				});
	}
}
