/*
 * Creates a new stock bill on the server. Both public overloads go through sendRequest, which
 * shows a wait dialog and POSTs bill_type, stockbill_type and categoryid_list to the bills
 * collection path. It then parses the response into StockBills for the listener. Failures,
 * including data that cannot be parsed, reach the listener as a message string.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.InterFace_StockBills_Add;

import java.util.TreeMap;

/**
 * 新建单据
 */
public class WebUtil_StockBills_Add {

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
	 * Gets either the created StockBills or an error message string.
	 */
	private InterFace_StockBills_Add interFace_StockBills_Add;

	public WebUtil_StockBills_Add(Context context,
			InterFace_StockBills_Add interFace_StockBills_Add) {
		this.context = context;
		this.interFace_StockBills_Add = interFace_StockBills_Add;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * 新建单据，带分类列表
	 * 
	 * @param shopid
	 * @param bill_type
	 * @param stockbill_type
	 * @param categoryid_list
	 */
	public void onStockBills_Add(String shopid, int bill_type,
			String stockbill_type, String categoryid_list) {
		sendRequest(shopid, bill_type, stockbill_type, categoryid_list);
	}

	/**
	 * 新建单据，不带分类列表
	 * 
	 * @param shopid
	 * @param bill_type
	 * @param stockbill_type
	 */
	public void onStockBills_Add(String shopid, int bill_type,
			String stockbill_type) {
		// Passes null for the category list, and sendRequest still puts that key into the map with
		// a null value.
		sendRequest(shopid, bill_type, stockbill_type, null);
	}

	/**
	 * Shared body of both overloads; each call creates a fresh map, so calls do not share
	 * parameters.
	 */
	void sendRequest(String shopid, int bill_type, String stockbill_type,
			String categoryid_list) {
		showProgressbar();
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		// The TreeMap keeps its keys sorted, giving the order bill_type, categoryid_list,
		// stockbill_type; bill_type is boxed to an Integer.
		map.put("bill_type", bill_type);
		map.put("stockbill_type", stockbill_type);
		map.put("categoryid_list", categoryid_list);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.stockapp.example:1442",
				"/stockbills", map, 0, new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						progress.dismiss();
						try {
							StockBills bills = new Gson().fromJson(
									responseInfo.data, StockBills.class);
							interFace_StockBills_Add
									.onStockBills_AddSuccess(bills);
						} catch (JsonSyntaxException e) {
							// A JsonSyntaxException becomes the DATA_ANALYSIS_ERROR message, so
							// the listener still receives a failure callback.
							interFace_StockBills_Add
									.onStockBills_AddFailed(ApiErrorHelper
											.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						progress.dismiss();
						// Only the message text of the ResponseError is forwarded.
						interFace_StockBills_Add
								.onStockBills_AddFailed(errorInfo.errorMessage);
					}

				});
	}

	/**
	 * Each call overwrites progress, so overlapping requests on one instance share the latest
	 * dialog reference.
	 */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context, context
				.getResources().getString(R.string.wait), false, null);
	}
}
