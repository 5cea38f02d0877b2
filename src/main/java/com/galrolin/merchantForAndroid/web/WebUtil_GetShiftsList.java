/*
 * Requests a page of shifts with a GET on "/shifts" and passes them to the Interface_GetShiftsList
 * listener given to the constructor. getShiftsList builds the parameter map from the caller's
 * fields, limit, skip and filters, and adds a fixed sort value. On success the callback reads the
 * data's "total" and, only when it is positive, converts its "list" array into Shift objects with
 * Gson. Failures reach the listener as error messages, not as ResponseError objects.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Shift;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShiftsList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetShiftsList {
	private Context context;
	private Interface_GetShiftsList interface_GetShiftsList;
	private RequestUtils requestUtils;

	public WebUtil_GetShiftsList(Context context,
			Interface_GetShiftsList interface_GetShiftsList) {
		this.context = context;
		this.interface_GetShiftsList = interface_GetShiftsList;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * The limit and skip values are sent exactly as given; no range check is done here. The sort
	 * key is always "-addtime", so callers can't choose the order.
	 */
	public void getShiftsList(String fields, int limit, int skip, String filters) {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("fields", fields);
		map.put("limit", limit);
		map.put("skip", skip);
		map.put("filters", filters);
		map.put("sort", "-addtime");
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant-service.example:1442", "/shifts", map, 0, new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// Begins empty so that a result with total 0 is delivered as an empty
						// list, never null.
						List<Shift> liShifts = new ArrayList<Shift>();
						try {
							JSONObject data = new JSONObject(responseInfo.data);
							// A missing or non-numeric "total" throws JSONException, which is
							// reported as a parse failure. Only total > 0 leads to reading "list".
							if(data.getInt("total")>0){
								@SuppressWarnings("serial")
								Type type = new TypeToken<ArrayList<Shift>>() {
								}.getType();
								liShifts = new Gson().fromJson(data.getString("list"),
										type);
							}
							
						} catch (JSONException e) {
							// Parse failures are reported as the message that ApiErrorHelper
							// returns for DataConst.DATA_ANALYSIS_ERROR. The return below then
							// keeps the success callback from also running.
							interface_GetShiftsList.on_GetShiftsListFailde(ApiErrorHelper
									.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
							return;
						}

						interface_GetShiftsList.on_GetShiftsListSuccess(liShifts);
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// Only the errorMessage field is passed on, which matches the
						// message-based failure call above.
						interface_GetShiftsList.on_GetShiftsListFailde(errorInfo.errorMessage);
					}

				});
	}

}
