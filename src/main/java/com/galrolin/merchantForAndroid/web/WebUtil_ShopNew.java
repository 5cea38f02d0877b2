/*
 * Creates a shop by POSTing the given map to /shops/ and returns the parsed Shop to the listener.
 * Failures reach the listener as a message string, not a ResponseError. A Gson parse error maps to
 * the message ApiErrorHelper gives for DataConst.DATA_ANALYSIS_ERROR. A request failure passes on
 * only errorInfo.errorMessage.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_ShopNew;

import java.util.Map;

public class WebUtil_ShopNew {
	private Context context;
	private RequestUtils requestUtils;
	private Interface_ShopNew interface_ShopNew;

	public WebUtil_ShopNew(Context context,
			Interface_ShopNew interface_ShopNew) {
		this.context = context;
		this.interface_ShopNew = interface_ShopNew;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * Any Map is accepted and forwarded as-is as the request parameters.
	 */
	public void onShopNew(Map<String, Object> map) {
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442", "/shops/", map, 0, new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							Shop shop = new Gson().fromJson(responseInfo.data,
									Shop.class);
							interface_ShopNew.onShopNewSuccess(shop);
						} catch (JsonSyntaxException e) {
							// Malformed response data yields the fixed data-analysis message
							// instead of the exception text.
							interface_ShopNew.onShopNewFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_ShopNew.onShopNewFailed(errorInfo.errorMessage);
					}
				});
	}
}
