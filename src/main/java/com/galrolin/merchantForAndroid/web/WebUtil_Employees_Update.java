/*
 * Posts changed fields for one employee and hands the updated Employee back through the listener.
 * The caller builds the TreeMap of fields, and it is passed to the request helper as the request
 * parameters. Gson parses the response data into an Employee. Unlike the delete helper, both
 * failure paths pass a ResponseError object rather than a plain message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Employees_Update;

import java.util.TreeMap;

public class WebUtil_Employees_Update {

	private Context context;
	private Interface_Employees_Update interface_Employees_Update;
	private RequestUtils requestUtils;
	public WebUtil_Employees_Update(Context context,
			Interface_Employees_Update interface_Employees_Update) {
		super();
		this.context = context;
		this.interface_Employees_Update = interface_Employees_Update;
		this.requestUtils = new RequestUtils(context);
	}
	/**
	 * 	修改员工信息
	 * @Title: updateEmployee 
	 * @param employeeid
	 * @param map
	 */
	public void updateEmployee(String employeeid , TreeMap<String, Object> map){
		// The id is appended to "/employees/", so "42" gives "/employees/42". A null id becomes
		// "/employees/null" through string concatenation.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/employees/"
				+ employeeid, map, 0, new SYRequestCallback() {
					
					@Override
					public void onSuccess(BaseBack responseInfo) {
						Gson gson = new Gson();
						try {
							// Only a JsonSyntaxException is caught here. It goes to the failure
							// handler with the generic error info from ApiErrorHelper, and the
							// listener's success handler is not called.
							Employee eEmployee = gson.fromJson(responseInfo.data, Employee.class);
							interface_Employees_Update.onEmployees_UpdateSuccess(eEmployee);
						} catch (JsonSyntaxException e) {
							interface_Employees_Update.onEmployees_UpdateFailde(ApiErrorHelper.getErrorInfo());
							e.printStackTrace();
						}
						
					}
					
					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_Employees_Update.onEmployees_UpdateFailde(errorInfo);
					}
				});
	}
}
