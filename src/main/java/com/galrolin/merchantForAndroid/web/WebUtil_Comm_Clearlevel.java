/*
 * Sends a POST to /commoditys/clearlevel on the fixed API host and reports the outcome to the
 * Interface_Comm_Clearlevel listener given to the constructor. onSelloutClearLevel only delegates
 * to sendRequest, which hands the field map to RequestUtils with an anonymous callback; the
 * response body is never read.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_Comm_Clearlevel;

import java.util.TreeMap;

public class WebUtil_Comm_Clearlevel {
	private Context context;
	private RequestUtils requestUtils;
	private Interface_Comm_Clearlevel interface_comm_clearlevel;
	/**
	 * No code in this class puts entries here, so every request carries an empty parameter map.
	 */
	private TreeMap<String, Object> map = new TreeMap<String, Object>();

	public WebUtil_Comm_Clearlevel(Context context,
			Interface_Comm_Clearlevel interface_comm_clearlevel) {
		this.context = context;
		this.interface_comm_clearlevel = interface_comm_clearlevel;
		requestUtils = new RequestUtils(context);
	}

	public void onSelloutClearLevel() {

		sendRequest();
	}

	private void sendRequest() {
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442", "/commoditys/clearlevel", map,
				0, new SYRequestCallback() {

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_comm_clearlevel
								.on_Comm_SelloutLevelFailde(errorInfo.errorMessage);
					}

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// The listener call sits inside the try, so if the listener's own success
						// handler throws, the exception is caught and turned into a failure
						// callback with the DATA_ANALYSIS_ERROR message, and the listener sees
						// both callbacks for one request.
						try {
							interface_comm_clearlevel
									.on_Comm_SelloutLevelSucess();
						} catch (Exception e) {
							interface_comm_clearlevel
									.on_Comm_SelloutLevelFailde(ApiErrorHelper
											.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}
				});

	}

}
