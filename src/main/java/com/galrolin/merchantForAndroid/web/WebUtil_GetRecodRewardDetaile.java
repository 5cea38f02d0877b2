/*
 * Fetches one reward record by id and delivers it to a listener as a Reward. The method builds a
 * field list of record, employee and member paths and puts it in the body under "fields". It then
 * sends a GET for the record's path. The callback parses the reply with Gson on success, and
 * otherwise reports a failure.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Reward;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRewardOrderDetaile;

import java.util.TreeMap;

/**
 * 奖励收入统计详情
 */
public class WebUtil_GetRecodRewardDetaile {
	private RequestUtils requestUtils;
	private Context context;
	/**
	 * The only target for results; a null value makes the callbacks throw when a reply arrives.
	 */
	private Interface_GetRewardOrderDetaile interface_getRewardOrderDetaile;

	public WebUtil_GetRecodRewardDetaile(Context context, Interface_GetRewardOrderDetaile interface_getRewardOrderDetaile) {
		super();
		this.context = context;
		this.interface_getRewardOrderDetaile = interface_getRewardOrderDetaile;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * Takes the record id used in the path; it is joined without checks, so "9" gives
	 * "/record_reward/9".
	 */
	public void onGetRewardOrderDetaile(String recordid) {

		// The pieces end in commas so they join into one comma-separated list of dotted paths.
		StringBuffer fields = new StringBuffer();
		fields.append(
				"recordid,amount,status,addtime,sourceid,source_type,reward_type,refund_amount,");
		fields.append("employee.employeeid,employee.nickname,employee.user.mobile,employeeid,");
		fields.append("member.memberid,member.nickname,member.headimg,member.user.mobile,member.mobile,memberid,");

		TreeMap<String, Object> body = new TreeMap<String, Object>();
		body.put("fields", fields);

		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant.example:1442", "/record_reward/" + recordid,
				body, 0, new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack info) {
						Reward reward;
						Gson gson = new Gson();
						try {
							// Gson maps the data onto Reward. A JsonSyntaxException becomes a
							// failure call with ApiErrorHelper's value and a printed stack trace.
							reward = gson.fromJson(info.data, Reward.class);
							interface_getRewardOrderDetaile.on_GetRewardOrderDetaileSuccess(reward);
						} catch (JsonSyntaxException e1) {
							interface_getRewardOrderDetaile
									.on_GetRewardOrderDetaileFailde(ApiErrorHelper.getErrorInfo());
							e1.printStackTrace();
						}

					}

					@Override
					public void onFailure(ResponseError error) {
						// Errors from the request itself go to the listener unchanged.
						interface_getRewardOrderDetaile.on_GetRewardOrderDetaileFailde(error);
					}
				});

	}

}
