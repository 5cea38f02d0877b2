/*
 * Fetches permission groups with a GET request and delivers them, parsed into a list of
 * Permission, to the Interface_GetPermissons listener. Server errors pass through as their
 * message. A body Gson cannot parse is reported with the data analysis error message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Permission;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPermissons;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 获取权限列表
 *
 */
public class WebUtils_GetPermissons {

	private RequestUtils requestUtils;
	private Interface_GetPermissons interface_GetPermissons;

	public WebUtils_GetPermissons(Context context,
			Interface_GetPermissons interface_GetPermissons) {
		requestUtils = new RequestUtils(context);
		this.interface_GetPermissons = interface_GetPermissons;
	}

	public void onGetAllPermisson() {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		// The server is asked for up to 100 groups in a single call, with no follow-up page
		// requests.
		map.put("limit", 100);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant.example:1442",
				"/permission_groups", map,
				0, new SYRequestCallback() {
					@Override
					public void onSuccess(BaseBack responseInfo) {
						Gson gson = new Gson();
						try {
							List<Permission> permissons = new ArrayList<>();
							// The data field is parsed as a bare JSON array, and the TypeToken
							// keeps the element type so Gson builds Permission objects. The empty
							// list assigned just above is replaced by this result.
							permissons = gson.fromJson(
									responseInfo.data,
									new TypeToken<ArrayList<Permission>>() {
									}.getType());
							interface_GetPermissons
									.onGetPermissonSuccess(permissons);
						} catch (JsonSyntaxException e) {
							interface_GetPermissons
									.onGetPermissonFailed(ApiErrorHelper
											.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_GetPermissons
								.onGetPermissonFailed(errorInfo.errorMessage);
					}
				});
	}
}
