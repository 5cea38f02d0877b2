/*
 * Fetches recharge orders using caller-supplied query parameters and delivers them to a listener
 * as a list of Recharge. The reply's data is read as a JSON object whose "total" decides whether
 * its "list" array is parsed with Gson. A JSON error ends in the failure callback and skips the
 * success call.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Recharge;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRechargeOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 储值订单列表
 */
public class WebUtil_GetRechargeOrderList {
	private RequestUtils requestUtils;
	private Context context;
	private Interface_GetRechargeOrderList interface_getRechargeOrderList;

	public WebUtil_GetRechargeOrderList(Context context,
			Interface_GetRechargeOrderList interface_getRechargeOrderList) {
		super();
		this.context = context;
		this.interface_getRechargeOrderList = interface_getRechargeOrderList;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * 获取全部储值订单
	 */
	public void onGetRechargeOrderList(TreeMap<String, Object> body) {
		// The caller's body map is sent as given. This class adds no fields, so filters and field
		// lists must already be in it.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant.example:1442", "/recharge_order", body, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack info) {
						// Starts as an empty list, so a total of 0 or less reaches the listener as
						// an empty list rather than null.
						List<Recharge> rechargeList = new ArrayList<Recharge>();

						try {
							JSONObject js = new JSONObject(info.data);
							// getInt throws JSONException if "total" is missing or not numeric,
							// which sends control to the failure branch. With total 3 the list is
							// parsed; with total 0 it is skipped.
							int total = js.getInt("total");
							if (total > 0) {
								Gson gson = new Gson();
								// The TypeToken subclass keeps the ArrayList<Recharge> type at
								// runtime, so Gson builds Recharge objects for each element.
								rechargeList = gson.fromJson(
										js.getString("list"),
										new TypeToken<ArrayList<Recharge>>() {
										}.getType());

							}

						} catch (JSONException e) {
							interface_getRechargeOrderList
									.on_GetRechargeOrderListFailde(ApiErrorHelper
											.getErrorInfo());
							e.printStackTrace();
							// Returning here stops the success call below from also running after
							// a failure has been reported.
							return;
						}
						interface_getRechargeOrderList
								.on_GetRechargeOrderListSuccess(rechargeList);
					}

					@Override
					public void onFailure(ResponseError error) {
						interface_getRechargeOrderList
								.on_GetRechargeOrderListFailde(error);

					}
				});

	}

}
