/*
 * Cancels an employee authorisation by posting the token to /employees/cancel_auth as the app
 * user. The response body is not read. The outcome goes to an Interface_CancelAuth, with failures
 * passed as message strings.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_CancelAuth;

import java.util.TreeMap;

public class WebUtil_CancelAuth {
	private RequestUtils requestUtils;
	private Interface_CancelAuth interface_CancelAuth;

	public WebUtil_CancelAuth(Context context,
			Interface_CancelAuth interface_CancelAuth) {
		requestUtils = new RequestUtils(context);
		this.interface_CancelAuth = interface_CancelAuth;
	}

	public void cancelAuth(String token) {
		TreeMap<String, Object> maps = new TreeMap<String, Object>();
		maps.put("token", token);

		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,"https://api.merchant.example:1442",	"/employees/cancel_auth", maps, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// Any response that reaches onSuccess counts as cancelled. The catch only
						// covers exceptions thrown by the listener itself, which are reported as a
						// data analysis error.
						try {
							interface_CancelAuth.onAuth_CancelAuthSuccess();
						} catch (Exception e) {
							interface_CancelAuth.onAuth_CancelAuthFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError error) {
						// Only the error's message text is forwarded to the listener.
						interface_CancelAuth.onAuth_CancelAuthFailed(error.errorMessage);
					}
				});

	}
}
