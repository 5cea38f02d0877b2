/*
 * Sends feedback text and an app version by POST and reports either success or the error message
 * to the listener set in the constructor. Each call builds a new parameter map, and nothing is
 * kept between calls.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_SendSuggestion;

import java.util.TreeMap;

public class WebUtil_SendSuggestion {

	private Context context;
	private Interface_SendSuggestion interface_SendSuggestion;

	private RequestUtils requestUtils;

	public WebUtil_SendSuggestion(Context context, Interface_SendSuggestion interface_SendSuggestion){
		this.context = context;
		this.interface_SendSuggestion = interface_SendSuggestion;
		this.requestUtils = new RequestUtils(context);
	}
	


	/**
	 * 提交意见和建议
	 * @param content 内容
	 * @param version 应用版本
	 */
	public void sendSuggestion(String content , String version){
		// The request body has only two fields, content and version, and neither is checked here
		// for null or empty values.
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("content", content);
		params.put("version", version);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/utils/feedback/add", params, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				// The response body is ignored, so the success callback carries no data.
				interface_SendSuggestion.onSendSuggestionSuccess();
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				// Only the errorMessage text of the failure reaches the listener.
				interface_SendSuggestion.onSendSuggestionFailde(errorInfo.errorMessage);
			}
		});
	}    
	

}
