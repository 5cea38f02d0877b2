/*
 * Sends a DELETE request for one supplier through RequestUtils and reports the outcome to the
 * Interface_SuppplierDel listener given at construction. The listener gets no payload on success
 * and the server's error message on failure.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_SuppplierDel;

import java.util.TreeMap;

public class WebUtil_SuppplierDel {

	private Context context;
	private Interface_SuppplierDel interface_SuppplierDel;
	private RequestUtils requestUtils;

	public WebUtil_SuppplierDel(Context context,
			Interface_SuppplierDel interface_SuppplierDel) {
		this.context = context;
		this.interface_SuppplierDel = interface_SuppplierDel;
		requestUtils = new RequestUtils(context);
	}

	public void delSupplier(String supplierid) {
		// The supplier id is joined straight into the path, and the parameter map is left empty
		// because the path carries the only input.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE,
				"https://api.merchant.example:1442",
				"/suppliers/" + supplierid,
				new TreeMap<String, Object>(),
				0,
				new SYRequestCallback() {
					@Override
					public void onSuccess(BaseBack responseInfo) {
						// The response body is ignored; only the fact of success is passed on.
						interface_SuppplierDel.onSuppplierDelSuccess();
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_SuppplierDel.onSuppplierDelFailde(errorInfo.errorMessage);
					}
				});
	}
	
}
