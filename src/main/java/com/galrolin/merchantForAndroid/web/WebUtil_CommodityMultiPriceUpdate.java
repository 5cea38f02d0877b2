/*
 * Sends a caller-built map as a POST to /oftens/prices and hands the returned price list to the
 * Interface_CommodityMultiPriceUpdate listener. updateCommodityPrice adds nothing to the map; its
 * callback parses the response data with Gson as a JSON array of Price and reports errors as
 * ResponseError objects rather than message strings.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Price;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityMultiPriceUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class WebUtil_CommodityMultiPriceUpdate {
	private Context context;
	private RequestUtils requestUtils;
	private Interface_CommodityMultiPriceUpdate interface_CommodityMultiPriceUpdate;

	public WebUtil_CommodityMultiPriceUpdate(Context context, Interface_CommodityMultiPriceUpdate interface_CommodityMultiPriceUpdate) {
		this.context = context;
		this.interface_CommodityMultiPriceUpdate = interface_CommodityMultiPriceUpdate;
		requestUtils = new RequestUtils(context);
	}
	
	public void updateCommodityPrice(TreeMap<String, Object> map){
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442", "/oftens/prices", map, 0,
				new SYRequestCallback() {

					@Override
					public void onFailure(ResponseError errorInfo) {
						// The whole ResponseError is forwarded, unlike the price list fetch, which
						// passes only errorMessage.
						interface_CommodityMultiPriceUpdate.onCommodityMultiPriceUpdateFailde(errorInfo);
					}

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// The body must be a JSON array: an object or malformed data raises
						// JsonSyntaxException and the listener gets ApiErrorHelper.getErrorInfo()
						// instead, while null data makes Gson return null, which is passed on as
						// the list. No cost or retail entries are added here.
						try {
							List<Price> price = new Gson()
							.fromJson(
									responseInfo.data,
									new TypeToken<ArrayList<Price>>() {
									}.getType());
							interface_CommodityMultiPriceUpdate.onCommodityMultiPriceUpdateSuccess(price);
						} catch (JsonSyntaxException e) {
							interface_CommodityMultiPriceUpdate
									.onCommodityMultiPriceUpdateFailde(ApiErrorHelper
											.getErrorInfo());
							e.printStackTrace();
						}
					}
				});
	}
	
}
