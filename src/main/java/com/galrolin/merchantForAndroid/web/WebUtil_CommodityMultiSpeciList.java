/*
 * Fetches specifications from /oftens/specifications with a GET and returns them to the
 * Interface_GetMultiSpeciList listener. onGet_MultiSpeciList adds a fields key naming the
 * requested columns to the caller's map and sends it; the success callback reads total and list
 * from the response data object and parses list with Gson only when total is positive.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Specification;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMultiSpeciList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_CommodityMultiSpeciList {
	private Context context;
	private RequestUtils requestUtils;
	private Interface_GetMultiSpeciList interface_getClear_multiSpeciData;

	public WebUtil_CommodityMultiSpeciList(Context context, Interface_GetMultiSpeciList interface_getClear_multiSpeciData) {
		this.context = context;
		this.interface_getClear_multiSpeciData = interface_getClear_multiSpeciData;
		requestUtils = new RequestUtils(context);
	}
	
	public void onGet_MultiSpeciList(TreeMap<String, Object> map){
		StringBuffer fields = new StringBuffer();
		fields.append("name,id,content,often,shopid,specificationid,uptime,addtime");
		// The caller's map is changed in place and keeps this fields entry after the call returns.
		map.put("fields", fields);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant.example:1442", "/oftens/specifications",map, 0,
				new SYRequestCallback() {

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_getClear_multiSpeciData
								.on_GetMultiSpeciListFailde(errorInfo.errorMessage);
					}

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// Empty by default, so a total of 0 reaches the listener as an empty list
						// rather than null.
						List<Specification> specification = new ArrayList<Specification>(); 
						// Only JSONException is caught: a missing total or list key, or data that
						// is not a JSON object, gives a DATA_ANALYSIS_ERROR failure, while a Gson
						// parse error inside list is not caught here.
						try {
							JSONObject data = new JSONObject(responseInfo.data);
							
							if (data.getInt("total")>0) {
									specification  = new Gson()
									.fromJson(
											data.getString("list"),
											new TypeToken<ArrayList<Specification>>() {
											}.getType());
							}
							interface_getClear_multiSpeciData
							.on_GetMultiSpeciListSuccess(specification);
						} catch (JSONException e) {
							interface_getClear_multiSpeciData
							.on_GetMultiSpeciListFailde(ApiErrorHelper
									.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}
				});
	}
}
