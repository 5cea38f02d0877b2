/*
 * Asks the server to send an SMS verification code to a mobile number through POST /utils/sms/send
 * and tells an Interface_GetMsgCode listener whether the request succeeded. The two public methods
 * send the same mobile and type parameters. They differ only in which RequestUtils method sends
 * the request: sendRequestForAppUser or sendRequestForAppKey. The response body is never read;
 * success only signals that the request completed.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMsgCode;

import java.util.TreeMap;

/**
 * 获取短信验证码
 * 
 */
public class WebUtil_GetMsgCode {

	@SuppressWarnings("unused")
	private Context context;
	private Interface_GetMsgCode forback;
	private RequestUtils requestUtils;

	public WebUtil_GetMsgCode(Context context, Interface_GetMsgCode forback) {
		this.context = context;
		this.forback = forback;
		requestUtils = new RequestUtils(context);
	}

	public void getMsgCode(String telNum, String type) {
		TreeMap<String, Object> params = new TreeMap<>();
		// telNum and type go into the query unchanged, with no checks on their format.
		params.put("mobile", telNum);
		params.put("type", type);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/utils/sms/send", params, 0,
				new SYRequestCallback() {
					@Override
					public void onSuccess(BaseBack responseInfo) {
						forback.onGetMsgCodeSuccess();
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// Only the error message is forwarded; the rest of ResponseError is not
						// passed on.
						forback.onGetMsgCodeFailed(errorInfo.errorMessage);
					}
				});
	}

	/**
	 * Same request as getMsgCode, but sent through sendRequestForAppKey instead of
	 * sendRequestForAppUser.
	 */
	public void getMsgCodeForAppKey(String telNum, String type) {
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("mobile", telNum);
		params.put("type", type);
		requestUtils.sendRequestForAppKey(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/utils/sms/send", params, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						forback.onGetMsgCodeSuccess();
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						forback.onGetMsgCodeFailed(errorInfo.errorMessage);
					}
				});
	}
}
