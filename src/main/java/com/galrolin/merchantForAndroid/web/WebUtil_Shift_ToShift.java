/*
 * Posts a shift handover with params built by the caller. On success it reads two nested JSON
 * objects, employee and user, from the response, and Gson turns each into an entity. Both entities
 * go to the listener together. A missing key or unreadable data gives a failure from
 * ApiErrorHelper, and a request failure passes on the server's ResponseError.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shift_ToShift;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交接班 
 *
 */
public class WebUtil_Shift_ToShift {

	private Context context;
	private Interface_Shift_ToShift interface_Shift_ToShift;

	private RequestUtils requestUtils;

	public WebUtil_Shift_ToShift(Context context, Interface_Shift_ToShift interface_Shift_ToShift){
		this.context = context;
		this.interface_Shift_ToShift = interface_Shift_ToShift;
		this.requestUtils = new RequestUtils(context);
	}
	

	public void onShift(TreeMap<String, Object> params){
		// The params are sent unchanged to "/shifts".
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/shifts", params, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				JSONObject jsonObject;
				try {
					// The data must be a JSON object such as {"employee":{...},"user":{...}}.
					// getString returns each nested object as JSON text for Gson, and it throws
					// JSONException if either key is missing.
					jsonObject = new JSONObject(responseInfo.data);
					Employee employee = new Gson().fromJson(jsonObject.getString("employee"), Employee.class);
					UserInfo userInfo = new Gson().fromJson(jsonObject.getString("user"), UserInfo.class);
					interface_Shift_ToShift.on_Shift_ToShiftSuccess(userInfo, employee);
				} catch (JSONException e) {
					// The catch reports a generic error from ApiErrorHelper.getErrorInfo(), not
					// the exception's own message.
					interface_Shift_ToShift.on_Shift_ToShiftFailde(ApiErrorHelper.getErrorInfo());
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				// A server or transport failure is forwarded as the ResponseError it arrived as.
				interface_Shift_ToShift.on_Shift_ToShiftFailde(errorInfo);
			}
		});
	}
	
	
}
