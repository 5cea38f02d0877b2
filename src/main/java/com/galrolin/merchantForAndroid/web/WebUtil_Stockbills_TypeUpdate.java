/*
 * Posts an updated set of common stock types to the server and reports the result to a listener.
 * Unlike the other request classes here, it shows no wait dialog and sends the caller's map as it
 * is.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Stockbills_TypeUpdate;

import java.util.TreeMap;

/**
 * 修改常用类型
 */
public class WebUtil_Stockbills_TypeUpdate {
	private Context context;

	private RequestUtils requestUtils;

	/**
	 * Success carries no data, while failure passes the whole ResponseError.
	 */
	private Interface_Stockbills_TypeUpdate interface_stockbills_typeUpdate;

	public WebUtil_Stockbills_TypeUpdate(Context context,
			Interface_Stockbills_TypeUpdate interface_stockbills_typeUpdate) {
		this.context = context;
		this.interface_stockbills_typeUpdate = interface_stockbills_typeUpdate;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * 更新
	 * 
	 * @param map
	 */
	public void updateStockbillsType(TreeMap<String, Object> map) {
		// The map is passed straight through, so the caller decides every key and value; the path
		// has no id segment.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.stockapp.example:1442",
				"/oftens/stock_types", map, 0, new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// The response body is ignored.
						interface_stockbills_typeUpdate
								.onStockbills_TypeUpdateSuccess();
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_stockbills_typeUpdate
								.onStockbills_TypeiUpdateFailde(errorInfo);
					}
				});
	}
}
