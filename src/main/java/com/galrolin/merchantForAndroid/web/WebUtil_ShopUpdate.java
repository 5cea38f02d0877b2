/*
 * Updates an existing shop by POSTing the caller's parameters to /shops/{shopid} and reports the
 * server's Shop back through the listener. Gson turns the response data into a Shop. A syntax
 * error becomes the DATA_ANALYSIS_ERROR message from ApiErrorHelper. Request failures pass on only
 * errorInfo.errorMessage, so the listener always receives a string on failure.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_ShopUpdate;

import java.util.TreeMap;

public class WebUtil_ShopUpdate {
	private Interface_ShopUpdate interface_ShopUpdate;
	private Context context;
	private RequestUtils requestUtils;

	public WebUtil_ShopUpdate(Context context,
			Interface_ShopUpdate interface_ShopUpdate) {
		this.context = context;
		this.interface_ShopUpdate = interface_ShopUpdate;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * shopid is joined straight into the path, so a null shopid produces the segment null. params
	 * are sent unchanged.
	 */
	public void onShopUpdate(TreeMap<String, Object> params,String shopid) {
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442", "/shops/" + shopid, params, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							Shop shop = new Gson().fromJson(responseInfo.data,
									Shop.class);
							interface_ShopUpdate.onShopUpdateSuccess(shop);
						} catch (JsonSyntaxException e) {
							// A parse failure reports the fixed data-analysis message instead of
							// the exception details.
							interface_ShopUpdate
									.onShopUpdateFailed(ApiErrorHelper
											.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_ShopUpdate.onShopUpdateFailed(errorInfo.errorMessage);
					}
				});
	}

}
