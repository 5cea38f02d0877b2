/*
 * Requests employee authorisation for an operation by posting a token, type and auth type to
 * /employees/auth as the app user. The response body is not read. Success or failure is reported
 * to an Interface_Auth_Discount, with failures passed as message strings.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Auth_Discount;

import java.util.TreeMap;

public class WebUtil_Auth_Discount {
	private RequestUtils requestUtils;
	private Interface_Auth_Discount interface_Auth_Discount;

	public WebUtil_Auth_Discount(Context context,
			Interface_Auth_Discount interface_Auth_Discount) {
		requestUtils = new RequestUtils(context);
		this.interface_Auth_Discount = interface_Auth_Discount;
	}

	/**
	 * auth_type must be non-null, because equals is called on it. The value "partRefund" is sent
	 * as "refund", and every other value is sent unchanged.
	 */
	public void onAuth(String token, String type, String auth_type) {
		TreeMap<String, Object> maps = new TreeMap<String, Object>();
		maps.put("token", token);
		maps.put("type", type);
		maps.put("auth_type", auth_type.equals("partRefund") ? "refund" : auth_type);

		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,"https://api.merchant.example:1442",	"/employees/auth", maps, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// Any response that reaches onSuccess counts as authorised. The catch only
						// handles exceptions thrown by the listener's own success callback, and
						// reports them as a data analysis error.
						try {
							interface_Auth_Discount.onAuth_DiscountSuccess();
						} catch (Exception e) {
							interface_Auth_Discount.onAuth_DiscountFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError error) {
						// Only the error's message text is forwarded.
						interface_Auth_Discount.onAuth_DiscountFailed(error.errorMessage);
					}
				});

	}
}
