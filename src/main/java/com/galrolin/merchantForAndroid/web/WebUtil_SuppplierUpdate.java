/*
 * Posts changed supplier fields for one supplier id and turns the reply into a Supplier for the
 * Interface_SuppplierUpdate listener. The caller builds the parameter map and the id goes into the
 * path. A reply ends in a success call with the parsed Supplier or a failure call with a message.
 * That message is the server's own, or the data analysis error message when parsing fails.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_SuppplierUpdate;

import java.util.TreeMap;

public class WebUtil_SuppplierUpdate {

	private Context context;
	private Interface_SuppplierUpdate interface_SuppplierUpdate;
	private RequestUtils requestUtils;

	public WebUtil_SuppplierUpdate(Context context,
			Interface_SuppplierUpdate interface_SuppplierUpdate) {
		this.context = context;
		this.interface_SuppplierUpdate = interface_SuppplierUpdate;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * The map is passed through as given, so its keys become the request fields unchanged.
	 */
	public void updateSupplier(String supplierid, TreeMap<String, Object> map) {
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442",
				"/suppliers/" + supplierid, map,
				0, new SYRequestCallback() {
					@Override
					public void onSuccess(BaseBack responseInfo) {
						Gson gson = new Gson();
						try {
							// A body that Gson cannot map onto Supplier throws JsonSyntaxException
							// and is reported as a failure rather than a success.
							Supplier supplier = gson.fromJson(
									responseInfo.data, Supplier.class);
							interface_SuppplierUpdate
									.onSuppplierUpdateSuccess(supplier);
						} catch (JsonSyntaxException e) {
							interface_SuppplierUpdate
									.onSuppplierUpdateFailde(ApiErrorHelper
											.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_SuppplierUpdate
								.onSuppplierUpdateFailde(errorInfo.errorMessage);
					}
				});
	}

}
