/*
 * Posts updated fields for the app user named by DataConst.APPUSER and hands the reply, parsed
 * into a UserInfo, to the Interface_UserInfo_Change listener. Server failures pass the server's
 * message through. A reply Gson cannot parse is reported with the data analysis error message.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_UserInfo_Change;

import java.util.TreeMap;

public class WebUtil_UserInfo_Update {

	private Context context;
	private Interface_UserInfo_Change interface_UserInfo_Change;
	private RequestUtils requestUtils;

	public WebUtil_UserInfo_Update(Context context,
			Interface_UserInfo_Change interface_UserInfo_Change) {
		this.context = context;
		this.interface_UserInfo_Change = interface_UserInfo_Change;
		requestUtils = new RequestUtils(context);
	}

	public void onUserInfo_Update(TreeMap<String, Object> map) {
		// The path is built from DataConst.APPUSER at the moment of the call, so whatever value it
		// holds then decides which user record is addressed. The caller-built map supplies the
		// fields to change.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442", "/users/"
						+ DataConst.APPUSER, map,
				0, new SYRequestCallback() {
					@Override
					public void onSuccess(BaseBack responseInfo) {
						Gson gson = new Gson();
						try {
							// The response data is mapped directly onto UserInfo; a mismatched
							// body throws JsonSyntaxException and goes to the failure callback.
							UserInfo userInfo = gson.fromJson(
									responseInfo.data, UserInfo.class);
							interface_UserInfo_Change
									.onUserInfo_ChangeSuccess(userInfo);
						} catch (JsonSyntaxException e) {
							interface_UserInfo_Change
									.onUserInfo_ChangeFailde(ApiErrorHelper
											.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_UserInfo_Change
								.onUserInfo_ChangeFailde(errorInfo.errorMessage);
					}
				});
	}

}
