/*
 * Loads stock statistics with a GET to /stat/stock and passes a Statistics_Stock object to the
 * listener given at construction. getStatStock forwards the caller's params through the
 * RequestUtils created in the constructor. The callback calls the listener's success method with
 * the parsed object, or its failure method with a message string.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Statistics_Stock;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatStock;

import java.util.TreeMap;

public class WebUtil_GetStatStock {
	
	private Context context;
	
	private RequestUtils requestUtils;
	
	private Interface_GetStatStock interface_getStatStock;
	
	public WebUtil_GetStatStock(Context context,
			Interface_GetStatStock interface_getStatStock) {
		this.context = context;
		this.interface_getStatStock = interface_getStatStock;
		
		requestUtils = new RequestUtils(context);
	}
	
	/**
	 * Returns immediately; exactly which listener method runs depends on the request outcome and
	 * on whether the data parses.
	 */
	public void getStatStock(TreeMap<String, Object> params){
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/stat/stock", params, 0, new SYRequestCallback() {
				
				@Override
				public void onSuccess(BaseBack responseInfo) {
					Statistics_Stock statShop_data;
					try {
						// The variable name is reused from the shop class but holds stock data; a
						// JsonSyntaxException here is reported as the data-analysis error message.
						statShop_data = new Gson().fromJson(responseInfo.data, Statistics_Stock.class);
						interface_getStatStock.onGetStatStockSuccess(statShop_data);
					} catch (JsonSyntaxException e) {
						interface_getStatStock.onGetStatStockFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(ResponseError errorInfo) {
					interface_getStatStock.onGetStatStockFailde(errorInfo.errorMessage);
				}
			});
	}

}
