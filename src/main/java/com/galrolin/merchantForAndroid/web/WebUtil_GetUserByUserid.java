/*
 * Fetches a user profile from the merchant API and hands it to an Interface_GetUserByUserid
 * listener as a UserInfo. Each of the three request methods builds the same "fields" parameter,
 * sends a GET to /users/<id> through RequestUtils and parses the response data with Gson in the
 * callback. A parse that throws JsonSyntaxException or yields null ends in onGetUserByUseridFailde
 * with the data-analysis error message, while a request failure forwards the ResponseError's own
 * message. On success the current DataConst.TOKEN is stored on the parsed object before the
 * listener receives it.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_GetUserByUserid;

import java.util.TreeMap;

public class WebUtil_GetUserByUserid {

	private RequestUtils requestUtils;
	private Interface_GetUserByUserid interface_GetUserByUserid;

	public WebUtil_GetUserByUserid(Context context, Interface_GetUserByUserid interface_GetUserByUserid) {
		super();
		this.interface_GetUserByUserid = interface_GetUserByUserid;
		requestUtils = new RequestUtils(context);
	}

	
	public void onGetUserByUseridForAppUser() {
		TreeMap<String, Object> parameter = new TreeMap<String, Object>();
		// The same seven-field list appears in all three methods, so changing it in one place
		// alone makes the methods return differently filled UserInfo objects.
		parameter.put("fields", "userid,headimg,mobile,nickname,sex,security,idcard");
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442" , "/users/" + DataConst.APPUSER, parameter, 0, new SYRequestCallback() {

			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					// A JSON syntax error or empty data becomes a failure callback. It is reported with
					// ApiErrorHelper's message for code 101.
					UserInfo userInfo = new Gson().fromJson(responseInfo.data, UserInfo.class);
					if (userInfo == null) {
						interface_GetUserByUserid.onGetUserByUseridFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
						return;
					}
					// Stamps the current DataConst.TOKEN onto the result so the listener gets
					// profile and token together; this is reached only after a non-null parse.
					userInfo.setToken(DataConst.TOKEN);
					interface_GetUserByUserid.onGetUserByUseridSuccess(userInfo);
				} catch (JsonSyntaxException e) {
					interface_GetUserByUserid.onGetUserByUseridFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_GetUserByUserid.onGetUserByUseridFailde(errorInfo.errorMessage);
			}
		});
	}
	/**
	 * Asks for the DataConst.APPUSER profile like onGetUserByUseridForAppUser, but through
	 * sendRequestForAppKey instead of sendRequestForAppUser.
	 */
	public void onGetUserByUserid() {
		TreeMap<String, Object> parameter = new TreeMap<String, Object>();
		parameter.put("fields", "userid,headimg,mobile,nickname,sex,security,idcard");
		requestUtils.sendRequestForAppKey(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442" , "/users/" + DataConst.APPUSER, parameter, 0, new SYRequestCallback() {

			@Override
			public void onSuccess(BaseBack responseInfo) {
				UserInfo userInfo;
				// A syntax error is turned into a null result here, so the single null check below
				// covers both malformed and empty data with one failure message.
				try {
					userInfo = new Gson().fromJson(responseInfo.data, UserInfo.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					userInfo = null;
				}
				if (userInfo == null) {
					interface_GetUserByUserid.onGetUserByUseridFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					return;
				}
				userInfo.setToken(DataConst.TOKEN);
				interface_GetUserByUserid.onGetUserByUseridSuccess(userInfo);
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_GetUserByUserid.onGetUserByUseridFailde(errorInfo.errorMessage);
			}
		});
	}
	
	/**
	 * Looks up any user by id: userid is appended as is, so "42" gives /users/42 and a null gives
	 * /users/null. Sending and parsing match the no-argument overload.
	 */
	public void onGetUserByUserid(String userid){
		TreeMap<String, Object> parameter = new TreeMap<String, Object>();
		parameter.put("fields", "userid,headimg,mobile,nickname,sex,security,idcard");
		requestUtils.sendRequestForAppKey(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442" , "/users/" + userid, parameter, 0, new SYRequestCallback() {

			@Override
			public void onSuccess(BaseBack responseInfo) {
				UserInfo userInfo;
				try {
					userInfo = new Gson().fromJson(responseInfo.data, UserInfo.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					userInfo = null;
				}
				if (userInfo == null) {
					interface_GetUserByUserid.onGetUserByUseridFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					return;
				}
				userInfo.setToken(DataConst.TOKEN);
				interface_GetUserByUserid.onGetUserByUseridSuccess(userInfo);
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_GetUserByUserid.onGetUserByUseridFailde(errorInfo.errorMessage);
			}
		});
	}
}
