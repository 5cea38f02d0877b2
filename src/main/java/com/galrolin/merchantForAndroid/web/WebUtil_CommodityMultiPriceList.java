/*
 * Fetches the price list from /oftens/prices with a GET and gives it to the
 * Interface_GetMultiPriceList listener with two fixed entries in front. onGetMultiPriceDetaile
 * adds a fields key to the caller's map and sends it; the success callback reads total and list
 * from the response data, then addUni prepends the cost and retail entries before the listener is
 * called.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Price;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMultiPriceList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_CommodityMultiPriceList {
	private Context context;
	private RequestUtils requestUtils;
	private Interface_GetMultiPriceList interface_getClear_multiPriceData;

	public WebUtil_CommodityMultiPriceList(Context context, Interface_GetMultiPriceList interface_getClear_multiPriceData) {
		this.context = context;
		this.interface_getClear_multiPriceData = interface_getClear_multiPriceData;
		requestUtils = new RequestUtils(context);
	}
	
	public void onGetMultiPriceDetaile(TreeMap<String, Object> map){
		StringBuffer fields = new StringBuffer();
		fields.append("name,often,shopid,id,allow_edit");
		// This writes into the caller's map, which keeps the fields entry afterwards; any fields
		// value it already held is replaced.
		map.put("fields", fields.toString());
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant.example:1442", "/oftens/prices",map, 0,
				new SYRequestCallback() {

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_getClear_multiPriceData
								.on_GetMultiPriceListFailde(errorInfo.errorMessage);
					}

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// Starts empty so a total of zero still gives a list that addUni can
						// extend.
						List<Price> price = new ArrayList<Price>();
						try {
							JSONObject data = new JSONObject(responseInfo.data);
							// A missing total or list key throws JSONException and ends in a
							// DATA_ANALYSIS_ERROR failure; a total of zero or less skips parsing
							// list.
							if (data.getInt("total")>0) {
									price  = new Gson()
									.fromJson(
											data.getString("list"),
											new TypeToken<ArrayList<Price>>() {
											}.getType());
							}
							addUni(price);
							interface_getClear_multiPriceData
							.on_GetMultiPriceListSuccess(price);
						} catch (JSONException e) {
							interface_getClear_multiPriceData
							.on_GetMultiPriceListFailde(ApiErrorHelper
									.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 添加两项
	 * @param price
	 */
	private void addUni(List<Price> price) {
			// Inserting retail_price at index 0 and then cost_price at index 0 leaves cost_price
			// first: a server list [A, B] becomes [cost_price, retail_price, A, B], and an empty
			// list becomes [cost_price, retail_price]. Both entries are marked often and fixed.
			Price  p_cb = new Price();
			p_cb.setPriceid("cost_price");
			p_cb.setName("成本价");
			p_cb.setOften(true);
			p_cb.setFixed(true);
			Price  p_rl = new Price();
			p_rl.setPriceid("retail_price");
			p_rl.setName("零售价");
			p_rl.setOften(true);
			p_rl.setFixed(true);
			price.add(0,p_rl);
			price.add(0,p_cb);
	}

}
