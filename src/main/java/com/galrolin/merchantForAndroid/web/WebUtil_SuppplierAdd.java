/*
 * Creates a supplier on the server from fields supplied by the caller. addSupplier POSTs the map
 * to the suppliers path and parses the response data into a Supplier with Gson. It gives the
 * listener the Supplier or an error message, and shows no wait dialog.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Supplier;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_SuppplierAdd;

import java.util.TreeMap;

/**
 * 创建供货商
 */
public class WebUtil_SuppplierAdd {
	private Context context;

	private RequestUtils requestUtils;

	/**
	 * Receives the created Supplier or a message string.
	 */
	private Interface_SuppplierAdd interface_SuppplierAdd;

	public WebUtil_SuppplierAdd(Context context,
			Interface_SuppplierAdd interface_SuppplierAdd) {
		this.context = context;
		this.interface_SuppplierAdd = interface_SuppplierAdd;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * 添加供货商
	 */
	public void addSupplier(final TreeMap<String, Object> map) {
		// The map is sent as given, so every supplier field comes from the caller.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.stockapp.example:1442",
				"/suppliers/", map, 0, new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							Supplier supplier = new Gson().fromJson(
									responseInfo.data, Supplier.class);
							interface_SuppplierAdd
									.onSuppplierAddSuccess(supplier);
						} catch (JsonSyntaxException e) {
							// Malformed data is reported as DATA_ANALYSIS_ERROR through the same
							// failure callback used for request errors.
							interface_SuppplierAdd
									.onSuppplierAddFailde(ApiErrorHelper
											.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// Only the error message text is forwarded.
						interface_SuppplierAdd
								.onSuppplierAddFailde(errorInfo.errorMessage);
					}
				});
	}
}
