/*
 * Clears members with a DELETE to /members/clean, sent as the app user with no parameters. The
 * result is reported through Interface_MemberEdit's onMemberEditSuccess and onMemberEditFailde,
 * not through a listener type of its own.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_MemberEdit;

import java.util.TreeMap;

public class WebUtil_MemberEmpty {

	private Context context;

	private RequestUtils requestUtils;
	private Interface_MemberEdit interface_memberEdit;

	public WebUtil_MemberEmpty(Context context, Interface_MemberEdit interface_memberEdit) {
		super();
		this.context = context;
		this.interface_memberEdit = interface_memberEdit;
		requestUtils = new RequestUtils(context);
	}

	
	/**
	 * Sends the /members/clean request; it takes no member id and sends an empty parameter map.
	 */
	public void editMember() {
		TreeMap<String, Object> parameter = new TreeMap<String, Object>();
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE, "https://api.merchant.example:1442" , "/members/clean", parameter, 0, new SYRequestCallback() {

			@Override
			public void onSuccess(BaseBack responseInfo) {
				
				// The response body is not read; success carries no data.
				interface_memberEdit.onMemberEditSuccess();
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_memberEdit.onMemberEditFailde(errorInfo.errorMessage);
			}
		});
	}
}
