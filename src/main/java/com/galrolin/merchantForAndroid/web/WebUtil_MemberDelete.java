/*
 * Deletes one member with an HTTP DELETE to /members/<memberid>, sent as the app user, and tells
 * an Interface_MemberDelete listener whether it worked. Success carries no data and failure
 * carries the server's error message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_MemberDelete;

import java.util.TreeMap;

public class WebUtil_MemberDelete {

	private Context context;

	private RequestUtils requestUtils;
	private Interface_MemberDelete interface_MemberDelete;

	public WebUtil_MemberDelete(Context context, Interface_MemberDelete interface_MemberDelete) {
		super();
		this.context = context;
		this.interface_MemberDelete = interface_MemberDelete;
		requestUtils = new RequestUtils(context);
	}

	
	/**
	 * memberid is concatenated into the path as given: "15" yields /members/15, an empty string
	 * yields /members/ and null yields /members/null.
	 */
	public void deleteMember(String memberid) {
		TreeMap<String, Object> parameter = new TreeMap<String, Object>();
		// The id travels only in the path, so the parameter map stays empty.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE, "https://api.merchant.example:1442" , "/members/"+memberid, parameter, 0, new SYRequestCallback() {

			@Override
			public void onSuccess(BaseBack responseInfo) {
				interface_MemberDelete.onMemberDeleteSuccess();
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_MemberDelete.onMemberDeleteFailde(errorInfo.errorMessage);
			}
		});
	}
}
