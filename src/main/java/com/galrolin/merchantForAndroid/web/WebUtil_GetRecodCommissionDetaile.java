/*
 * Fetches one commission record by id and gives it to a listener as a Commission. The method
 * builds a field list of record, employee and member paths and puts it in the body under "fields".
 * It then sends a GET for the record's path. The callback either parses the data with Gson and
 * reports success, or reports failure with ApiErrorHelper's value or the request's ResponseError.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Commission;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommissionOrderDetaile;

import java.util.TreeMap;

/**
 * 提成收入统计详情
 */
public class WebUtil_GetRecodCommissionDetaile {
	private RequestUtils requestUtils;
	private Context context;
	/**
	 * Gets the outcome of every request sent by this object. It must be non-null before a reply
	 * arrives.
	 */
	private Interface_GetCommissionOrderDetaile interface_getCommissionOrderDetaile;

	public WebUtil_GetRecodCommissionDetaile(Context context,
			Interface_GetCommissionOrderDetaile interface_getCommissionOrderDetaile) {
		super();
		this.context = context;
		this.interface_getCommissionOrderDetaile = interface_getCommissionOrderDetaile;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * 获取单个提成实收统计
	 */
	public void onGetCommissionOrderDetaile(String recordid) {
		// Only the paths listed here are asked for. Each piece ends with a comma, so the appends
		// join into one comma-separated string.
		StringBuffer fields = new StringBuffer();
		fields.append(
				"recordid,status,addtime,amount,source_type,sourceid,refund_amount,");
		fields.append(
				"employee.employeeid,employee.nickname,employee.user.mobile,employee.user.headimg,employeeid,");
		fields.append(
				"member.memberid,member.nickname,member.headimg,member.user.headimg,memberid,");

		TreeMap<String, Object> body = new TreeMap<String, Object>();
		// The StringBuffer object goes into the body as is, under the only key this request sets.
		body.put("fields", fields);

		// The record id is joined to the path without checks: "7" gives "/record_commission/7".
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant.example:1442", "/record_commission/" + recordid,
				body, 0, new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack info) {
						Commission commission;
						Gson gson = new Gson();
						try {
							// On a JsonSyntaxException the listener gets a failure with
							// ApiErrorHelper's value and the stack trace is printed. Otherwise the
							// parsed Commission goes to the listener.
							commission = gson.fromJson(info.data,
									Commission.class);
							interface_getCommissionOrderDetaile
									.on_GetCommissionOrderDetaileSuccess(commission);
						} catch (JsonSyntaxException e1) {
							interface_getCommissionOrderDetaile
									.on_GetCommissionOrderDetaileFailde(ApiErrorHelper
											.getErrorInfo());
							e1.printStackTrace();
						}

					}

					@Override
					public void onFailure(ResponseError error) {
						// Request-level errors reach the listener unchanged.
						interface_getCommissionOrderDetaile
								.on_GetCommissionOrderDetaileFailde(error);
					}
				});

	}
}
