/*
 * Deletes a stocktaking bill by id on the server. onStocktakingDel shows a wait dialog and sends
 * an HTTP DELETE to the stocktaking path for that id, with the id also in the map. It then tells
 * the listener of success with no data, or of failure with the error message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Stocktaking_Del;

import java.util.TreeMap;

/**
 * 删除盘点
 */
public class WebUtil_Stocktaking_Del {
	private Context context;
	/**
	 * 请求工具
	 */
	private RequestUtils requestUtils;
	/**
	 * 自定义提示框
	 */
	private CustomerControl_ProgressBar progress;

	/**
	 * Notified only after the dialog has been closed in either callback.
	 */
	private Interface_Stocktaking_Del interface_Stocktaking_Del;

	public WebUtil_Stocktaking_Del(Context context,
			Interface_Stocktaking_Del interface_Stocktaking_Del) {
		this.context = context;
		this.interface_Stocktaking_Del = interface_Stocktaking_Del;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * 根据盘点单ID删除盘点
	 */
	public void onStocktakingDel(String shopid, String stockbillid) {
		showProgressbar();
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("stockbillid", stockbillid);
		// Sends DELETE on the stocktaking prefix, e.g. id "12" targets
		// "/stockbills/stocktaking/12".
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE, "https://api.stockapp.example:1442",
				"/stockbills/stocktaking/" + stockbillid, map, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// The response body is not inspected, and any success response is treated
						// as a completed delete.
						progress.dismiss();
						interface_Stocktaking_Del.onStocktakingDelSuccess();
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						progress.dismiss();
						interface_Stocktaking_Del
								.onStocktakingDelFailed(errorInfo.errorMessage);
					}
				});
	}

	/**
	 * Each call replaces progress with a newly shown dialog.
	 */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context, context
				.getResources().getString(R.string.wait), false, null);
	}
}
