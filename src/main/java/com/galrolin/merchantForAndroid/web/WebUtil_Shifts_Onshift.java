/*
 * Posts the caller's parameters to /shifts/onshift and reports either the parsed OnShift result or
 * an error to the listener given at construction. On success it first copies the response
 * timestamp into the shared static DataConst.LOGIN_TIME and then parses the data with Gson.
 * Failure can come from the request itself or from a JSON syntax error during parsing.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.OnShift;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shifts_Onshift;

import java.util.TreeMap;

public class WebUtil_Shifts_Onshift {
	private Interface_Shifts_Onshift interface_Shifts_Onshift;
	private Context context;
	private RequestUtils requestUtils;

	public WebUtil_Shifts_Onshift(Context context,
			Interface_Shifts_Onshift interface_Shifts_Onshift) {
		this.context = context;
		this.interface_Shifts_Onshift=interface_Shifts_Onshift;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * The map is sent unchanged as the request parameters; this method adds nothing to it.
	 */
	public void onShift(TreeMap<String, Object> treeMap){
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442", "/shifts/onshift", treeMap, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {

							// This runs before parsing, so LOGIN_TIME is updated from ts even when
							// the data then fails to parse and a failure is reported.
							DataConst.LOGIN_TIME = responseInfo.ts;
							OnShift onShift = new Gson().fromJson(responseInfo.data,
									OnShift.class);
							interface_Shifts_Onshift.onShifts_OnshiftSuccess(onShift);
						} catch (JsonSyntaxException e) {
							// A parse error is reported as the generic ResponseError from
							// ApiErrorHelper.getErrorInfo, the same type the request-failure path
							// passes on.
							interface_Shifts_Onshift.onShifts_OnshiftFailde(ApiErrorHelper.getErrorInfo());
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_Shifts_Onshift.onShifts_OnshiftFailde(errorInfo);
					}
				});
	}
}
