/*
 * Deletes one commodity with a DELETE to /commoditys/{commodityid} and reports to the
 * Interface_CommodityDel listener. Both delCommodity overloads build a fresh map and call
 * sendRequest, which puts the id into the path and keeps it final so the callback can hand it back
 * with either outcome; only the two-argument overload sends a parameter.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityDel;

import java.util.TreeMap;

public class WebUtil_CommodityDel {
	private Context context;
	private RequestUtils requestUtils;
	private Interface_CommodityDel interface_CommodityDel;

	public WebUtil_CommodityDel(Context context, Interface_CommodityDel interface_CommodityDel) {
		this.context = context;
		this.interface_CommodityDel = interface_CommodityDel;
		requestUtils = new RequestUtils(context);
	}
	
	/**
	 * 用于首次删除，返回信息验证后再次进行删除传递true
	 * @param commodityid
	 * @param confirm
	 */
	public void delCommodity(String commodityid, boolean confirm){
		// A new map per call, so no parameters carry over from one deletion to the next; it holds
		// only the confirm flag.
		TreeMap<String, Object> map = new TreeMap<>();
		map.put("confirm", confirm);
		sendRequest(commodityid, map);
	}

	private void sendRequest(final String commodityid, TreeMap<String, Object> map) {
		// The id is joined straight into the path, so a null id yields /commoditys/null through
		// string concatenation.
		requestUtils.sendRequestForAppUser(
				HttpRequest.HttpMethod.DELETE, "https://api.merchant.example:1442",
				"/commoditys/" + commodityid, map, 0,
				new SYRequestCallback() {

					@Override
					public void onFailure(ResponseError errorInfo) {
						// Failures pass the full ResponseError rather than only its message,
						// together with the id so the listener knows which deletion failed.
						interface_CommodityDel
								.onCommodityDelFailde(errorInfo,commodityid);
					}

					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							interface_CommodityDel
							.onCommodityDelSuccess();
						} catch (Exception e) {
							interface_CommodityDel
									.onCommodityDelFailde(ApiErrorHelper
											.getErrorInfo(),commodityid);
							e.printStackTrace();
						}
					}
				});

	}

	
	/**
	 * 用于日常删除，传入需要删除的id
	 * @param commodityid
	 */
	public void delCommodity(String commodityid) {
		TreeMap<String, Object> map = new TreeMap<>();
		sendRequest(commodityid,map);
	}

}
