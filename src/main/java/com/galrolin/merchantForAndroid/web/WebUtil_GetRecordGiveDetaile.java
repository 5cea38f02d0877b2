/*
 * Fetches one give record by id and delivers it to a listener as a Give. The method builds a field
 * list of record, employee, member and give paths and puts it in the body under "fields". It then
 * sends a GET for the record's path. The callback parses the reply with Gson and reports success,
 * or reports failure with ApiErrorHelper's value or the request's ResponseError.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Give;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetGiveOrderDetaile;

import java.util.TreeMap;

/**
 * 会员赠送订单详情
 */
public class WebUtil_GetRecordGiveDetaile {
	private RequestUtils requestUtils;
	private Context context;
	/**
	 * Receives every result from this object's requests and must be set before a reply arrives.
	 */
	private Interface_GetGiveOrderDetaile interface_getGiveOrderDetaile;

	public WebUtil_GetRecordGiveDetaile(Context context,
			Interface_GetGiveOrderDetaile interface_getGiveOrderDetaile) {
		super();
		this.context = context;
		this.interface_getGiveOrderDetaile = interface_getGiveOrderDetaile;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * 获取会员赠送订单详情
	 */
	public void onGetGiveOrderDetaile(String recordid) {
		// Pieces end in commas except the last, so they join into one comma-separated list: "a,"
		// followed by "b" reads "a,b".
		StringBuffer fields = new StringBuffer();
		fields.append(
				"recordid,package_name,packageid,num,status,addtime,cash_device.name,");
		fields.append(
				"employee.employeeid,employee.nickname,employee.user.mobile,employeeid,");
		fields.append(
				"member.memberid,member.nickname,member.headimg,member.user.mobile,memberid,member.mobile,give.package_name,");
		// Both "give" and its dotted sub-paths are requested in this final piece.
		fields.append("give.cardid,give.type,give,real_num");

		TreeMap<String, Object> body = new TreeMap<String, Object>();
		body.put("fields", fields);

		// The id is joined to the path without checks: "3" gives "/record_give/3", and null gives
		// "/record_give/null".
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant.example:1442", "/record_give/" + recordid, body,
				0, new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack info) {
						Give give;
						Gson gson = new Gson();
						try {
							// A JsonSyntaxException from Gson becomes a failure call with
							// ApiErrorHelper's value; otherwise the parsed Give goes to the
							// listener.
							give = gson.fromJson(info.data, Give.class);
							interface_getGiveOrderDetaile
									.on_GetGiveOrderDetaileSuccess(give);
						} catch (JsonSyntaxException e1) {
							interface_getGiveOrderDetaile
									.on_GetGiveOrderDetaileFailde(ApiErrorHelper
											.getErrorInfo());
							e1.printStackTrace();
						}

					}

					@Override
					public void onFailure(ResponseError error) {
						// Request-level errors are forwarded unchanged.
						interface_getGiveOrderDetaile
								.on_GetGiveOrderDetaileFailde(error);
					}
				});

	}
}
