/*
 * Requests per-commodity statistics with a GET to the /stat/product path and passes the outcome to
 * the listener given at construction. The constructor builds the RequestUtils that sends the
 * request. getStatCommodity forwards the caller's params unchanged, and the callback either maps
 * the response data into Stat_Commodity_Data for the success method or reports a message through
 * the failure method.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity_Data;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCommodity;

import java.util.TreeMap;

/**
 * 商品统计（按商品）
 */
public class WebUtil_GetStatCommodity {
	private Context context;
	private RequestUtils requestUtils;
	private Interface_GetStatCommodity interface_GetStatCommodity;
	public WebUtil_GetStatCommodity(Context context,Interface_GetStatCommodity interface_GetStatCommodity) {
		this.context = context;
		this.interface_GetStatCommodity = interface_GetStatCommodity;
		requestUtils = new RequestUtils(context);
	}
	/**
	 * Returns at once; the listener hears back later from the callback, not from this call. The
	 * TreeMap keeps the query keys in sorted order.
	 */
	public void getStatCommodity(TreeMap<String, Object> params) {
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/stat/product", params, 0, new SYRequestCallback() {

			@Override
			public void onSuccess(BaseBack responseInfo) {
				Stat_Commodity_Data stat_Commodity_Data;
				try {
					// Gson throws JsonSyntaxException when the data is not valid JSON for this
					// type, and that case becomes the shared data-analysis error message instead
					// of reaching the success method.
					stat_Commodity_Data = new Gson().fromJson(responseInfo.data,Stat_Commodity_Data.class);
					interface_GetStatCommodity.onGetStatCommoditySuccess(stat_Commodity_Data);
				} catch (JsonSyntaxException e) {
					interface_GetStatCommodity.onGetStatCommodityFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_GetStatCommodity.onGetStatCommodityFailde(errorInfo.errorMessage);
			}
		});
	}
}
