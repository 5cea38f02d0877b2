/*
 * Loads shop statistics with a GET to /stat/shop and hands a Statistics_Shop object to the
 * listener supplied at construction. The RequestUtils built in the constructor sends the caller's
 * params unchanged. Its callback reports to the listener: the parsed object on success, or a
 * message string on a parse or request failure.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Statistics_Shop;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatShop;

import java.util.TreeMap;

public class WebUtil_GetStatShop {
	
	private Context context;
	
	private RequestUtils requestUtils;
	
	private Interface_GetStatShop interface_getStatShop;

	public WebUtil_GetStatShop(Context context,
			Interface_GetStatShop interface_getStatShop) {
		this.context = context;
		this.interface_getStatShop = interface_getStatShop;
		
		requestUtils = new RequestUtils(context);
	}

	/**
	 * Asynchronous; the caller learns the outcome only through the listener methods.
	 */
	public void getStatShop(TreeMap<String, Object> params){
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/stat/shop", params, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				Statistics_Shop statShop_data;
				try {
					// JsonSyntaxException from Gson is caught so that bad response data is
					// reported as the data-analysis error message rather than as a success.
					statShop_data = new Gson().fromJson(responseInfo.data, Statistics_Shop.class);
					interface_getStatShop.onGetStatShopSuccess(statShop_data);
				} catch (JsonSyntaxException e) {
					interface_getStatShop.onGetStatShopFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_getStatShop.onGetStatShopFailde(errorInfo.errorMessage);
			}
		});
		
	}
	
}
