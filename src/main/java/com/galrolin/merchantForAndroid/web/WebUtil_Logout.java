/*
 * Logs the current app user out by posting to /logout through RequestUtils.sendRequestForAppUser,
 * then calls onLogoutSuccess or onLogoutFailed on the Ingerface_logout listener.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Ingerface_logout;

import java.util.TreeMap;

public class WebUtil_Logout {
	private Context context;
	private RequestUtils requestUtils;
	private Ingerface_logout ingerface_logout;

	public WebUtil_Logout(Context context, Ingerface_logout ingerface_logout) {
		super();
		this.context = context;
		this.requestUtils = new RequestUtils(context);
		this.ingerface_logout = ingerface_logout;
	}
	
	public void onLogout() {
		// The logout call needs no parameters, but the request method takes a map, so an empty one
		// is passed.
		TreeMap<String, Object> parameter = new TreeMap<String, Object>();
		
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442" , "/logout", parameter, 0, new SYRequestCallback() {
					
					@Override
					public void onSuccess(BaseBack responseInfo) {
						// Nothing in the response is read; reaching onSuccess is enough.
						ingerface_logout.onLogoutSuccess();
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// Only the message text is passed on, unlike the QR-code login helper,
						// which hands over the whole ResponseError.
						ingerface_logout.onLogoutFailed(errorInfo.errorMessage);
					}
				});
	}
	
}
