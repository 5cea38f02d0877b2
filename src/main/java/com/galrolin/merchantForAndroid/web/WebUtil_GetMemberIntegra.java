/*
 * Requests a member's history record from the members/history endpoint and reports the outcome to
 * the Interface_GetMemberIntgra listener given at construction. Each call sends one GET with a
 * fixed field list and reports success or failure through that listener.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Member_History;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberIntgra;

import java.util.TreeMap;

/**
 * 获取会员积分
 * 
 */
public class WebUtil_GetMemberIntegra {

	@SuppressWarnings("unused")
	private Context context;
	private Interface_GetMemberIntgra interface_getMemberIntgra;
	private RequestUtils requestUtils;

	public WebUtil_GetMemberIntegra(Context context, Interface_GetMemberIntgra interface_getMemberIntgra) {
		this.context = context;
		this.interface_getMemberIntgra = interface_getMemberIntgra;
		requestUtils = new RequestUtils(context);
	}

	public void onGetMemberHistory() {
		StringBuffer stringBuffer = new StringBuffer();
		// The field list is one comma-separated string with a trailing comma, naming member,
		// update and memo.
		stringBuffer.append("member,update,memo,");
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("fields", stringBuffer.toString());
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/members/history", params, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// Any exception in this block is turned into a failure callback carrying
						// the data-analysis error message. That includes one thrown by the
						// listener's own success handler, so a listener can receive both callbacks
						// for one response.
						try {
							Member_History liHistories = new Member_History();
							interface_getMemberIntgra.on_GetMemberSuccess(liHistories);
						} catch (Exception e) {
							interface_getMemberIntgra.on_GetMemberFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// Transport or server errors pass the message from ResponseError straight
						// to the listener.
						interface_getMemberIntgra.on_GetMemberFailde(errorInfo.errorMessage);
					}
				});
	}
}
