/*
 * Posts to /commoditys/sellout with one of three parameter sets and forwards the result to the
 * Interface_Comm_Sellout listener. Each onSellout overload clears the shared map, fills it and
 * calls sendRequest, which hands the map to RequestUtils with a callback that ignores the response
 * body.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_Comm_Sellout;

import java.util.TreeMap;

public class WebUtil_Comm_Sellout {
	private Context context;
	private RequestUtils requestUtils;
	private Interface_Comm_Sellout interface_Comm_Sellout;
	/**
	 * Kept across calls and reused by every overload, so each overload clears it first; without
	 * that, a commodityid from an earlier three-argument call would still be sent with a later
	 * type-only request.
	 */
	private TreeMap<String, Object> map = new TreeMap<String, Object>();

	public WebUtil_Comm_Sellout(Context context,Interface_Comm_Sellout interface_Comm_Sellout) {
		this.context = context;
		this.interface_Comm_Sellout = interface_Comm_Sellout;
		requestUtils = new RequestUtils(context);
	}

	public void onSellout(int type) {
		// drop parameters left over from an earlier call
		map.clear();
		map.put("type", type);

		sendRequest();
	}

	/**
	 * Sends all three keys; being a TreeMap, the map holds them in key order commodityid,
	 * sell_out, type whatever the insertion order.
	 */
	public void onSellout(String commodityid, String sell_out, int type) {
		map.clear();
		map.put("commodityid", commodityid);
		map.put("sell_out", sell_out);
		map.put("type", type);
		sendRequest();
	}

	public void onSellout(String commodityid, int type) {
		map.clear();
		map.put("commodityid", commodityid);
		map.put("type", type);

		sendRequest();
	}

	private void sendRequest() {
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442", "/commoditys/sellout", map,
				0, new SYRequestCallback() {

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_Comm_Sellout
								.on_Comm_SelloutFailde(errorInfo.errorMessage);
					}

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// An exception from the listener's success handler is caught here and
						// reported to the same listener as a DATA_ANALYSIS_ERROR failure.
						try {
							interface_Comm_Sellout.on_Comm_SelloutSucess();
						} catch (Exception e) {
							interface_Comm_Sellout
									.on_Comm_SelloutFailde(ApiErrorHelper
											.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}
				});

	}

}
