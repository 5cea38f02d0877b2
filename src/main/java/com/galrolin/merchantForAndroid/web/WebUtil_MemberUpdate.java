/*
 * Posts changed member fields to /members/<memberid> as the app user and returns the updated
 * Member to an Interface_MemberUpdate listener. The caller builds the parameter map, and this
 * class adds nothing to it. Parse errors and request failures both end in onMemberUpdateFailde
 * with a message string. One server error code is swapped for a fixed local message.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_MemberUpdate;

import java.util.TreeMap;

public class WebUtil_MemberUpdate {

	private Context context;

	private RequestUtils requestUtils;
	private Interface_MemberUpdate interface_MemberUpdate;

	public WebUtil_MemberUpdate(Context context,
			Interface_MemberUpdate interface_MemberUpdate) {
		super();
		this.context = context;
		this.interface_MemberUpdate = interface_MemberUpdate;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * para decides which member fields are sent, and it goes to RequestUtils without being copied
	 * or checked here, so the caller must fill it before calling.
	 */
	public void updateMember(String memberid, TreeMap<String,Object> para) {

		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442",
				"/members/" + memberid, para, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							// Only a JsonSyntaxException is caught, so null or empty data reaches
							// onMemberUpdateSuccess as a null Member.
							Member member = new Gson().fromJson(
									responseInfo.data, Member.class);
							interface_MemberUpdate
									.onMemberUpdateSuccess(member);
						} catch (JsonSyntaxException e) {
							interface_MemberUpdate
									.onMemberUpdateFailde(ApiErrorHelper
											.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// Error code 20102 becomes a fixed Chinese message saying the phone number
						// belongs to another member. Every other code falls back to the server's
						// errorMessage.
						if(errorInfo.errorCode == 20102){
							interface_MemberUpdate.onMemberUpdateFailde("此手机号属于另一位会员");
						}else{
							interface_MemberUpdate
							.onMemberUpdateFailde(errorInfo.errorMessage);
						}
					}
				});
	}

}
