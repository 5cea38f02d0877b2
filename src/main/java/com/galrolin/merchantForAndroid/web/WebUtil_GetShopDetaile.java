/*
 * Loads one shop with a GET on "/shops/<shopid>" and passes it to the Interface_GetShopDetaile
 * listener given to the constructor. The response data is mapped straight onto a Shop with Gson. A
 * Gson syntax error is reported through the listener's failure method with
 * ApiErrorHelper.getErrorInfo(). A failed request forwards its ResponseError unchanged.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopDetaile;

import java.util.TreeMap;

public class WebUtil_GetShopDetaile {
	private Context context;
	private Interface_GetShopDetaile interface_getShopDetaile;
	private RequestUtils requestUtils;

	public WebUtil_GetShopDetaile(Context context,
			Interface_GetShopDetaile interface_getShopDetaile) {
		this.context = context;
		this.interface_getShopDetaile = interface_getShopDetaile;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * Here the shopid is carried only in the path; the parameter map holds just "fields".
	 */
	public void onShopDetaile(String shopid, String fields) {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("fields", fields);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant-service.example:1442", "/shops/" + shopid, map, 0,
				new SYRequestCallback() {
					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							// The data string must be a single JSON object matching Shop;
							// malformed JSON throws JsonSyntaxException and takes the catch
							// branch.
							Shop shop = new Gson().fromJson(responseInfo.data,
									Shop.class);
							interface_getShopDetaile
									.on_GetShopDetaileSuccess(shop);
						} catch (JsonSyntaxException e) {
							interface_getShopDetaile.on_GetShopDetaileFailde(ApiErrorHelper
									.getErrorInfo());
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// Server or network errors are forwarded as the original ResponseError.
						interface_getShopDetaile
								.on_GetShopDetaileFailde(errorInfo);
					}
				});
	}
}
