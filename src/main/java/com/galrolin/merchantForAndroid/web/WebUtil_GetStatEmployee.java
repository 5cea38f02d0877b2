/*
 * Requests per-employee statistics with a GET to /stat/employee and reports the result to the
 * listener supplied in the constructor. getStatEmployee sends the caller's params as they are. On
 * success the callback maps the response data into Stat_Employee_Data; on a parse error or a
 * request failure it sends a message string to the listener's failure method.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Stat_Employee_Data;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatEmployee;

import java.util.TreeMap;

/**
 * 员工统计（按员工）
 */
public class WebUtil_GetStatEmployee {
	private Context context;
	private RequestUtils requestUtils;
	private Interface_GetStatEmployee interface_GetStatEmployee;
	public WebUtil_GetStatEmployee(Context context,Interface_GetStatEmployee interface_GetStatEmployee) {
		this.context = context;
		this.interface_GetStatEmployee = interface_GetStatEmployee;
		requestUtils = new RequestUtils(context);
	}
	/**
	 * Asynchronous: the listener is called from the request callback after this method has
	 * returned. The params map must already hold every query value the endpoint needs.
	 */
	public void getStatEmployee(TreeMap<String, Object> params) {
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/stat/employee", params, 0, new SYRequestCallback() {

			@Override
			public void onSuccess(BaseBack responseInfo) {
				Stat_Employee_Data stat_Employee_Data;
				try {
					// If Gson rejects the data with JsonSyntaxException, the catch below reports
					// the data-analysis error message, so the success method is only reached with
					// a parsed object.
					stat_Employee_Data = new Gson().fromJson(responseInfo.data,Stat_Employee_Data.class);
					interface_GetStatEmployee.onGetStatEmployeeSuccess(stat_Employee_Data);
				} catch (JsonSyntaxException e) {
					interface_GetStatEmployee.onGetStatEmployeeFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_GetStatEmployee.onGetStatEmployeeFailde(errorInfo.errorMessage);
			}
		});
	}
}
