/*
 * Registers a user by posting mobile, password, nickname and SMS code, then returns the reply,
 * parsed into UserInfo, to the Interface_UserRegist listener. Server errors pass through as their
 * message. A reply Gson cannot parse is reported with the data analysis error message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_UserRegist;

import java.util.TreeMap;

public class WebUtil_UserRegist {

	private RequestUtils requestUtils;
	private Interface_UserRegist interface_UserRegist;

	public WebUtil_UserRegist(Context context,
			Interface_UserRegist interface_UserRegist) {
		requestUtils = new RequestUtils(context);
		this.interface_UserRegist = interface_UserRegist;
	}

	public void userRegist(String mobile,String password,String nickname,String smscode) {
		// The four fields go into a TreeMap, so they are held in key order: mobile, nickname,
		// password, smscode.
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("mobile", mobile);
		map.put("password", password);
		map.put("nickname", nickname);
		map.put("smscode", smscode);
		// This call uses sendRequestForAppKey, where the other request classes shown here use
		// sendRequestForAppUser.
		requestUtils.sendRequestForAppKey(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442", "/users", map,
				0, new SYRequestCallback() {
					@Override
					public void onSuccess(BaseBack responseInfo) {
						Gson gson = new Gson();
						try {
							// Gson maps the data straight onto UserInfo; JsonSyntaxException is
							// caught so a malformed reply still reaches the listener as a failure.
							UserInfo userInfo_regist = gson.fromJson(
									responseInfo.data, UserInfo.class);
							interface_UserRegist
									.onUserRegistSuccess(userInfo_regist);
						} catch (JsonSyntaxException e) {
							interface_UserRegist
									.onUserRegistFailed(ApiErrorHelper
											.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_UserRegist.onUserRegistFailed(errorInfo.errorMessage);
					}
				});
	}

}
