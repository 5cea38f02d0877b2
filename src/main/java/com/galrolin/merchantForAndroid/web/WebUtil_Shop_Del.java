/*
 * Deletes a shop by sending an HTTP DELETE to /shops/{shopid} with an smscode parameter, then
 * tells the listener whether it worked. The response body is never read. Success carries no data,
 * and failure carries only the error message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shop_Del;

import java.util.TreeMap;

public class WebUtil_Shop_Del {
	private Interface_Shop_Del interface_Shop_Del;
	private Context context;
	private RequestUtils requestUtils;

	public WebUtil_Shop_Del(Context context,
			Interface_Shop_Del interface_Shop_Del) {
		this.context = context;
		this.interface_Shop_Del = interface_Shop_Del;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * smscode is the only parameter; shopid goes into the path, not the map.
	 */
	public void onShop_Del(String shopid,String smscode) {
		TreeMap<String, Object> parmarmap = new TreeMap<String, Object>();
		parmarmap.put("smscode", smscode);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE,
				"https://api.merchant.example:1442", "/shops/" + shopid, parmarmap, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// Any success response counts as deleted, whatever its data holds.
						interface_Shop_Del.onShop_DelSuccess();
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_Shop_Del.onShop_DelFailde(errorInfo.errorMessage);
					}
				});
	}
}
