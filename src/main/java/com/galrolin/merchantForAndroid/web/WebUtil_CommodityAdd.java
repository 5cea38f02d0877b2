/*
 * Creates a commodity by POSTing a caller-built parameter map to /commoditys and returns the
 * server's record to the Interface_CommodityAdd listener. addCommodity sends the map as given; its
 * callback either passes the server's error message through or parses the response data into a
 * Commodity.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityAdd;

import java.util.TreeMap;

public class WebUtil_CommodityAdd {
	private Context context;
	private RequestUtils requestUtils;
	private Interface_CommodityAdd interface_CommodityAdd;

	public WebUtil_CommodityAdd(Context context, Interface_CommodityAdd interface_CommodityAdd) {
		this.context = context;
		this.interface_CommodityAdd = interface_CommodityAdd;
		requestUtils = new RequestUtils(context);
	}
	
	/**
	 * The caller supplies the whole map; this class adds no keys of its own.
	 */
	public void addCommodity(TreeMap<String, Object> map){
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442", "/commoditys", map, 0,
				new SYRequestCallback() {

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_CommodityAdd.onCommodityAddFailde(errorInfo.errorMessage);
					}

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// Only JsonSyntaxException is caught, so a malformed body becomes a
						// DATA_ANALYSIS_ERROR failure while any other runtime exception, including
						// one thrown by the listener, leaves this callback. If data is null, Gson
						// returns null and the listener receives a null Commodity.
						try {
								Commodity commodity = new Gson().fromJson(
										responseInfo.data,
										Commodity.class);
								interface_CommodityAdd.onCommodityAddSuccess(commodity);
								
						} catch (JsonSyntaxException e) {
							interface_CommodityAdd
							.onCommodityAddFailde(ApiErrorHelper
									.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}
				});
	}
}
