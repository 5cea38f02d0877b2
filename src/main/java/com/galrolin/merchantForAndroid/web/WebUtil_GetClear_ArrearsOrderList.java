/*
 * Requests a list of arrears-clearing orders from "/clear_arrears_order", using query parameters
 * that the caller supplies in full, and returns either a Clear_Arrears list or an error to the
 * Interface_GetClear_ArrearsOrderList listener.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Clear_Arrears;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetClear_ArrearsOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetClear_ArrearsOrderList {
	private RequestUtils requestUtils;
	private Context context;
	private Interface_GetClear_ArrearsOrderList interface_getClear_arrearsOrderList;
	public WebUtil_GetClear_ArrearsOrderList(Context context,Interface_GetClear_ArrearsOrderList interface_getClear_arrearsOrderList) {
		this.context=context;
		this.interface_getClear_arrearsOrderList=interface_getClear_arrearsOrderList;
		requestUtils=new RequestUtils(context);
	}
	/**
	 * The map is sent unchanged, so the caller decides paging, fields and filters; no defaults are
	 * added here.
	 */
	public void onGetClear_ArrearsOrderList(TreeMap<String, Object> treeMap){
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442",
				"/clear_arrears_order",treeMap,0,new SYRequestCallback() {
					
					@Override
					public void onSuccess(BaseBack responseInfo) {
						// Starts empty so that a response with total 0 still reaches the success
						// callback, carrying an empty list.
						List<Clear_Arrears> clear_arrearsList=new ArrayList<>();
						try {
							JSONObject jsonObject=new JSONObject(responseInfo.data);
							// The response must contain total; if it is missing, getInt throws
							// JSONException and the failure path runs.
							if (jsonObject.getInt("total")>0) {
								clear_arrearsList=new Gson().fromJson(jsonObject.getString("list"), new TypeToken<ArrayList<Clear_Arrears>>(){}.getType());
							}
						} catch (JSONException e) {
							interface_getClear_arrearsOrderList.on_GetClear_ArrearsOrderListFailde(ApiErrorHelper.getErrorInfo());
							e.printStackTrace();
							// Returning keeps the success callback from firing after a failure has
							// already been reported.
							return;
						}
						interface_getClear_arrearsOrderList.on_GetClear_ArrearsOrderListSuccess(clear_arrearsList);
					}
					
					@Override
					public void onFailure(ResponseError errorInfo) {
						// Errors from the request layer reach the listener as the ResponseError
						// object, the same type used for the parse-error report above.
						interface_getClear_arrearsOrderList.on_GetClear_ArrearsOrderListFailde(errorInfo);
						
					}
				});
	}
}
