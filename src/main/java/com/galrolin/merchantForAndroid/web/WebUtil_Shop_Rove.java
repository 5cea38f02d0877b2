/*
 * POSTs caller-built parameters to /shops/{shopid}/shop_verify and notifies the listener of
 * success or of the failure message. The response data is ignored, so the listener learns only
 * whether the request succeeded.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shop_Rove;

import java.util.TreeMap;

public class WebUtil_Shop_Rove {
	private Interface_Shop_Rove interface_shop_rove;
	private Context context;
	private RequestUtils requestUtils;

	/**
	 * The listener is stored in interface_shop_rove, and both callbacks from roveShop go to it.
	 */
	public WebUtil_Shop_Rove(Context context, Interface_Shop_Rove cnterface) {
		this.context = context;
		this.interface_shop_rove = cnterface;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * The caller owns the parameter map; it is sent unchanged, and shopid is joined into the path.
	 */
	public void roveShop(TreeMap<String, Object> treeMap, String shopid) {
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442", "/shops/" + shopid + "/shop_verify",
				treeMap, 0, new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						interface_shop_rove.onShop_RoveSuccess();
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_shop_rove.onShop_RoveFailde(errorInfo.errorMessage);
					}
				});
	}
}
