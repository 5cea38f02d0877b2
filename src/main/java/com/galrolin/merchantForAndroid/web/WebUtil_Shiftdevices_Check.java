/*
 * Fetches a ShiftDevices record with a GET to /shiftdevices/check and hands it to the listener
 * passed to the constructor. The constructor builds one RequestUtils from the context. Each call
 * to onShiftdevices_Check sends a new request whose only parameter is a fields list. The anonymous
 * callback either parses the response data with Gson and reports success, or reports a failure as
 * a ResponseError.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.ShiftDevices;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shiftdevices_Check;

import java.util.TreeMap;

public class WebUtil_Shiftdevices_Check {
	private Interface_Shiftdevices_Check interface_Shiftdevices_Check;
	private Context context;
	private RequestUtils requestUtils;

	public WebUtil_Shiftdevices_Check(Context context,
			Interface_Shiftdevices_Check interface_Shiftdevices_Check) {
		this.context = context;
		this.interface_Shiftdevices_Check=interface_Shiftdevices_Check;
		requestUtils = new RequestUtils(context);
	}

	public void onShiftdevices_Check(){
		TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
		// This is the only parameter sent: a comma-separated field list that includes the dotted
		// nested name employee.nickname.
		treeMap.put("fields", "employeeid,employee.nickname");
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant.example:1442", "/shiftdevices/check", treeMap, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							// Gson returns null for null input, so null data would reach the
							// listener as a success carrying null.
							ShiftDevices shiftDevices= new Gson().fromJson(responseInfo.data,
									ShiftDevices.class);
							interface_Shiftdevices_Check.onShiftdevices_CheckSucess(shiftDevices);
						} catch (JsonSyntaxException e) {
							// A JSON syntax error becomes a failure using the generic error from
							// ApiErrorHelper.getErrorInfo, so a parse error produces only the
							// failure call.
							interface_Shiftdevices_Check.onShiftdevices_CheckFialde(ApiErrorHelper.getErrorInfo());
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_Shiftdevices_Check.onShiftdevices_CheckFialde(errorInfo);
					}
				});



	}
}
