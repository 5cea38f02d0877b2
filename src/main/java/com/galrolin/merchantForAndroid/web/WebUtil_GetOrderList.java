/*
 * Fetches a page of orders from /orders using a query map built entirely by the caller and reports
 * the parsed list to an Interface_GetOrderList listener. The response data is read as a JSON
 * object with total and list keys, and list is parsed only when total is positive.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetOrderList {

	private Interface_GetOrderList interface_getOrderList;@SuppressWarnings("unused")
	private Context context;
	private RequestUtils requestUtils;

	public WebUtil_GetOrderList(Context context, Interface_GetOrderList interface_getOrderList) {
		this.context = context;
		this.interface_getOrderList = interface_getOrderList;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * The caller's params are sent as given; this method adds no fields, limit, skip or sort.
	 */
	public void getOrderList(TreeMap<String, Object> params) {
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/orders", params, 0, new SYRequestCallback() {
			@Override
			public void onSuccess(BaseBack responseInfo) {
				List<Order> orderList=new ArrayList<Order>();
				try {
					JSONObject data=new JSONObject(responseInfo.data);
					// With a total of 0 the listener receives an empty list rather than a failure.
					if(data.getInt("total")>0){
						orderList=(List<Order>) new Gson().fromJson(data.getString("list"), new TypeToken<ArrayList<Order>>(){}.getType());
					}	
				} catch (JSONException e) {
					// A parse failure reports ApiErrorHelper.getErrorInfo() and returns early, so
					// the success callback is not also called.
					interface_getOrderList.onGetOrderListFailde(ApiErrorHelper.getErrorInfo());
					e.printStackTrace();
					return;
				}
				interface_getOrderList.onGetOrderListSuccess(orderList);
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				// The whole ResponseError is passed on, not just its message as in the other
				// request helpers.
				interface_getOrderList.onGetOrderListFailde(errorInfo);
			}
		});
	}
}
