/*
 * Posts a freeze toggle for one member to /members/<memberid>/togglefreeze as the app user and
 * returns the updated Member to an Interface_MemberTogglefreeze listener. The response data is
 * parsed with Gson. A JSON syntax error gives onMemberTogglefreezeFailde the data-analysis
 * message, while a request failure forwards the server's message.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_MemberTogglefreeze;

import java.util.TreeMap;

public class WebUtil_MemberTogglefreeze {

	private Context context;

	private RequestUtils requestUtils;
	private Interface_MemberTogglefreeze interface_MemberTogglefreeze;

	public WebUtil_MemberTogglefreeze(Context context, Interface_MemberTogglefreeze interface_MemberTogglefreeze) {
		super();
		this.context = context;
		this.interface_MemberTogglefreeze = interface_MemberTogglefreeze;
		requestUtils = new RequestUtils(context);
	}

	
	/**
	 * The caller's int action is sent unchanged under the key "action"; this class does not check
	 * which values it accepts, so the server alone decides what each value means.
	 */
	public void togglefreezeMember(String memberid,int action) {
		TreeMap<String, Object> parameter = new TreeMap<String, Object>();
		parameter.put("action", action);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442" , "/members/"+memberid+"/togglefreeze", parameter, 0, new SYRequestCallback() {

			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					// Empty or null data makes Gson return null rather than throw, so
					// onMemberTogglefreezeSuccess can receive a null Member; only a syntax error
					// takes the failure branch.
					Member member = new Gson().fromJson(responseInfo.data, Member.class);
					interface_MemberTogglefreeze.onMemberTogglefreezeSuccess(member);
				} catch (JsonSyntaxException e) {
					interface_MemberTogglefreeze.onMemberTogglefreezeFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_MemberTogglefreeze.onMemberTogglefreezeFailde(errorInfo.errorMessage);
			}
		});
	}
}
