/*
 * Sends a QR-code login for the signed-in app user and reports the outcome to an
 * Interface_Login_Qrcode listener. onLogin_Qrcode posts the given token and type to /login/qrcode
 * through RequestUtils.sendRequestForAppUser. The response body is not read, so success carries no
 * data and failure hands over the whole ResponseError.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Login_Qrcode;

import java.util.TreeMap;

public class WebUtil_Login_Qrcode {
	private Context context;

	private RequestUtils requestUtils;
	private Interface_Login_Qrcode interface_Login_Qrcode;

	public WebUtil_Login_Qrcode(Context context, Interface_Login_Qrcode interface_Login_Qrcode) {
		super();
		this.context = context;
		this.interface_Login_Qrcode = interface_Login_Qrcode;
		requestUtils = new RequestUtils(context);
	}
	
	/**
	 * 二维码登录
	 * @param token
	 * @param type
	 */
	public void onLogin_Qrcode(String token,String type) {
		TreeMap<String, Object> parameter = new TreeMap<String, Object>();
		parameter.put("type", type);
		parameter.put("token", token);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,"https://api.merchant.example:1442" , "/login/qrcode", parameter,0,new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// Any response that reaches onSuccess counts as a completed login;
						// responseInfo is ignored.
						interface_Login_Qrcode.onLogin_QrcodeSuccess();						
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_Login_Qrcode.onLogin_QrcodeFailde(errorInfo);
					}
				});
	}
	

}
