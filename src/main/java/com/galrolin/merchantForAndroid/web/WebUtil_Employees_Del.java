/*
 * Sends a DELETE for one employee and reports the outcome through the listener given to the
 * constructor. The request goes to "/employees/" plus the id with an empty parameter map, so the
 * id in the path is the only input. Success carries no payload, and failure carries only a message
 * string.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Employees_Del;

import java.util.TreeMap;

public class WebUtil_Employees_Del {

	private Context context;
	private RequestUtils requestUtils;
	private Interface_Employees_Del interface_Employees_Del;
	
	public WebUtil_Employees_Del(Context context, Interface_Employees_Del interface_Employees_Del) {
		super();
		this.context = context;
		this.interface_Employees_Del = interface_Employees_Del;
		this.requestUtils = new RequestUtils(context);
	}
	
	/**
	 * 	删除员工
	 * @Title: delEmployee 
	 */
	public void delEmployee(String employeeid){
		// Left empty because the employee id travels only in the path.
		TreeMap<String, Object> signparams = new TreeMap<>();
		
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE, "https://api.merchant.example:1442", "/employees/"
				+ employeeid, signparams, 0, new SYRequestCallback() {
					
					@Override
					public void onSuccess(BaseBack responseInfo) {
						// The response body is ignored. Any exception thrown by the listener's
						// success handler is caught, turned into a data-analysis error message and
						// sent to the failure handler instead.
						try {
							interface_Employees_Del.onEmployees_DelSuccess();
						} catch (Exception e) {
							interface_Employees_Del.onEmployees_DelFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFailure(ResponseError errorInfo) {
						// Forwards only the message text, not the whole ResponseError.
						interface_Employees_Del.onEmployees_DelFailde(errorInfo.errorMessage);
					}
				});
	}
}
