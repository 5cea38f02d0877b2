/*
 * Loads a single shift by id with a GET on "/shifts/<shiftid>" and hands it to the
 * Interface_GetShiftsDetaile_ByShiftid listener given to the constructor. The response data is
 * mapped straight onto a Shift with Gson. Unlike the list endpoints, there is no total/list
 * wrapper. A Gson syntax error is reported through the listener's failure method with
 * ApiErrorHelper.getErrorInfo(). A failed request passes its ResponseError to the same method.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Shift;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShiftsDetaile_ByShiftid;

import java.util.TreeMap;

public class WebUtil_GetShiftsDetaile_ByShiftid {
	private Context context;
	private Interface_GetShiftsDetaile_ByShiftid interface_GetShiftsDetaile_ByShiftid;
	private RequestUtils requestUtils;

	public WebUtil_GetShiftsDetaile_ByShiftid(Context context,
			Interface_GetShiftsDetaile_ByShiftid interface_GetShiftsDetaile_ByShiftid) {
		this.context = context;
		this.interface_GetShiftsDetaile_ByShiftid = interface_GetShiftsDetaile_ByShiftid;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * The shiftid is used twice: it forms the request path and is also sent as a "shiftid"
	 * parameter, next to "fields".
	 */
	public void getShiftDetaileByid(String shiftid, String fields) {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("shiftid", shiftid);
		map.put("fields", fields);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant-service.example:1442", "/shifts/" + shiftid, map, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							// The whole data string is read as one Shift object; malformed JSON
							// raises JsonSyntaxException, which the catch below handles.
							Shift shift = new Gson().fromJson(
									responseInfo.data, Shift.class);
							interface_GetShiftsDetaile_ByShiftid
									.on_GetShiftsDetaile_ByShiftidSuccess(shift);
						} catch (JsonSyntaxException e) {
							interface_GetShiftsDetaile_ByShiftid
									.on_GetShiftsDetaile_ByShiftidFailde(ApiErrorHelper
											.getErrorInfo());
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// Transport or server errors reach the listener as the original
						// ResponseError, not as a generated one.
						interface_GetShiftsDetaile_ByShiftid
								.on_GetShiftsDetaile_ByShiftidFailde(errorInfo);
					}

				});
	}

}
