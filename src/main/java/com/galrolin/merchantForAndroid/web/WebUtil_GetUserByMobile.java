/*
 * Searches for a user by mobile number and passes the matching UserInfo to
 * Interface_GetUserByMobile. Unlike the other requests here, it goes through sendRequestForAppKey
 * rather than sendRequestForAppUser. Its failures are reported as an error object rather than a
 * message string.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetUserByMobile;

import java.util.TreeMap;

/**
 * 获取用户信息
 */
public class WebUtil_GetUserByMobile {
	private Context context;
	private Interface_GetUserByMobile interface_GetUserByMobile;
	private RequestUtils requestUtils;

	public WebUtil_GetUserByMobile(Context context,Interface_GetUserByMobile interface_GetUserByMobile){
		this.context = context;
		this.interface_GetUserByMobile = interface_GetUserByMobile;
		// The request helper is created only in this constructor, together with the listener that
		// getUserByMobile reports to.
		this.requestUtils = new RequestUtils(context);
	}

	// 只获取用户信息
		public WebUtil_GetUserByMobile(Context context){
			this.context = context;
		}
	/**
	 * 手机号查找用户信息
	 */
	public void getUserByMobile(String mobile){
		TreeMap<String, Object> _map = new TreeMap<String, Object>();
		// 筛选数据库里面的字段
		_map.put("fields", "userid,nickname,security,safety_level");

		// The mobile number is appended to the search path as given.
		requestUtils.sendRequestForAppKey(HttpRequest.HttpMethod.GET, "https://api.merchant-service.example:1442", "/search/users/mobile/"+mobile,
				_map, 0, new SYRequestCallback() {

			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					// The data string is mapped directly onto UserInfo, with no total/list
					// wrapper.
					UserInfo userinfo = new Gson().fromJson(responseInfo.data, UserInfo.class);
					interface_GetUserByMobile.onGetUserByMobileSuccess(userinfo);
				} catch (JsonSyntaxException e) {
					// On a Gson syntax error, the object from ApiErrorHelper.getErrorInfo() goes
					// to the same failure callback used for request errors.
					interface_GetUserByMobile.onGetUserByMobileFailed(ApiErrorHelper.getErrorInfo());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				// The whole ResponseError is forwarded, not just its message.
				interface_GetUserByMobile.onGetUserByMobileFailed(errorInfo);
			}
		});
	}
}
