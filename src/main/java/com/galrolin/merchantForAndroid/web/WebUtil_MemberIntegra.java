/*
 * Posts a points change for one member to /members/<memberid>/points as the app user and hands the
 * updated Member to an Interface_MemberIntegra listener. The callback parses the response data
 * with Gson. A JSON syntax error and a request failure both end in onMemberIntegraFailde: the
 * first with the data-analysis message, the second with the server's message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_MemberIntegra;

import java.util.TreeMap;

public class WebUtil_MemberIntegra {

	private Context context;

	private RequestUtils requestUtils;
	private Interface_MemberIntegra interface_memberIntegra;

	public WebUtil_MemberIntegra(Context context, Interface_MemberIntegra interface_memberIntegra) {
		super();
		this.context = context;
		this.interface_memberIntegra = interface_memberIntegra;
		requestUtils = new RequestUtils(context);
	}

	
	/**
	 * action is sent as the points value and memo as its note; neither is range- or null-checked
	 * here, so whatever the caller passes reaches the server.
	 */
	public void onIntegra(String memberid, int action,String memo) {
		TreeMap<String, Object> parameter = new TreeMap<String, Object>();
		
		// The int is boxed into the Object map under the key "points", not "action".
		parameter.put("points", action);
		parameter.put("memo", memo);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442" , "/members/"+memberid+"/points", parameter, 0, new SYRequestCallback() {

			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					// Null or empty data makes Gson return null, and that null reaches
					// onMemberIntegraSuccess, since only JsonSyntaxException is caught.
					Member member = new Gson().fromJson(responseInfo.data, Member.class);
					interface_memberIntegra.onMemberIntegraSuccess(member);
				} catch (JsonSyntaxException e) {
					interface_memberIntegra.onMemberIntegraFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_memberIntegra.onMemberIntegraFailde(errorInfo.errorMessage);
			}
		});
	}
}
