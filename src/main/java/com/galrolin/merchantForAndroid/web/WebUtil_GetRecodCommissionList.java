/*
 * Fetches commission records using caller-supplied query parameters and passes them to a listener
 * as a list of Commission. On a reply, the data is read as a JSON object. Its "total" is checked
 * first, and only a positive total makes Gson parse the "list" array. A JSON error reports failure
 * and returns before the success call.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Commission;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommissionOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提成收入统计列表
 */
public class WebUtil_GetRecodCommissionList {
 
	private RequestUtils requestUtils;
	private Context context;
	private Interface_GetCommissionOrderList interface_getCommissionOrderList;

	public WebUtil_GetRecodCommissionList(Context context, Interface_GetCommissionOrderList interface_getCommissionOrderList) {
		super();
		this.context = context;
		this.interface_getCommissionOrderList = interface_getCommissionOrderList;
		requestUtils = new RequestUtils(context);
	}
	
	/**
	 * 获取提成实收统计列表
	 */
	public void onGetCommissionOrderList(TreeMap<String, Object> body) {
		// The body is sent exactly as the caller built it; no field list is added here.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442",
				"/record_commission", body, 0, new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack info) {
						// Stays empty when total is 0 or negative, so the listener then receives
						// an empty list, not null.
						List<Commission> commissionList = new ArrayList<Commission>();


						try {
							JSONObject js = new JSONObject(info.data);
							// A missing or non-numeric "total" throws JSONException, which leads
							// to the failure call. With total 5, "list" is parsed; with total 0 it
							// is not read at all.
							int total = js.getInt("total");
							if (total > 0) {
								Gson gson = new Gson();
								// The TypeToken keeps the element type, so Gson builds Commission
								// objects from the array.
								commissionList = gson.fromJson(js.getString("list"), new TypeToken<ArrayList<Commission>>() {
								}.getType());

							}

						} catch (JSONException e) {
							interface_getCommissionOrderList
							.on_GetCommissionOrderListFailde(ApiErrorHelper.getErrorInfo());
							e.printStackTrace();
							// Without this return, the listener would get a success call right
							// after the failure call.
							return;
						}
						interface_getCommissionOrderList
						.on_GetCommissionOrderListSuccess(commissionList);
					}

					@Override
					public void onFailure(ResponseError error) {
						interface_getCommissionOrderList
						.on_GetCommissionOrderListFailde(error);
					}
				});

	}
}
