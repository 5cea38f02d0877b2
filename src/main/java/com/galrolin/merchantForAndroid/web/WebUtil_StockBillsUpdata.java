/*
 * Sends changes for an existing stock bill to the server, either voiding it or posting fields
 * supplied by the caller. Each public method shows a wait dialog, builds a key-sorted parameter
 * map and POSTs it through RequestUtils to a path ending in the bill id. The callback closes the
 * dialog, parses the response data into StockBills with Gson, and hands either that object or a
 * ResponseError to the listener given at construction.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_StockBillsUpdata;

import java.util.TreeMap;

public class WebUtil_StockBillsUpdata {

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
	 * Receives the outcome of both requests; failures arrive as a ResponseError object rather than
	 * a message string.
	 */
	private Interface_StockBillsUpdata interface_StockBillsUpdata;

	public WebUtil_StockBillsUpdata(Context context,
			Interface_StockBillsUpdata interface_StockBillsUpdata) {
		this.context = context;
		this.interface_StockBillsUpdata = interface_StockBillsUpdata;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * 作废单据（mode = -1）
	 * 
	 * @param shopid
	 * @param stockbillid
	 */
	public void onNullify(String shopid, String stockbillid) {
		// The dialog is shown before sending, and each callback dismisses it before notifying the
		// listener.
		showProgressbar();
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("stockbillid", stockbillid);
		// Voiding is expressed as mode -1 in the body; because the TreeMap sorts its keys, "mode"
		// is iterated before "stockbillid".
		map.put("mode", -1);
		// The bill id appears both in the path and in the body, e.g. id "7" posts to
		// "/stockbills/7".
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.stockapp.example:1442",
				"/stockbills/" + stockbillid, map, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						progress.dismiss();
						try {
							StockBills stockBills = new Gson().fromJson(
									responseInfo.data, StockBills.class);
							interface_StockBillsUpdata
									.onStockBillsUpdataSuccess(stockBills);
						} catch (JsonSyntaxException e) {
							// Gson throws JsonSyntaxException for malformed data; that case goes
							// to the failure callback with ApiErrorHelper's error, so the listener
							// hears of it instead of the exception escaping.
							interface_StockBillsUpdata
									.onStockBillsUpdataFailed(ApiErrorHelper.getErrorInfo());
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						progress.dismiss();
						interface_StockBillsUpdata
								.onStockBillsUpdataFailed(errorInfo);
					}

				});
	}

	/**
	 * 修改单据
	 * 
	 * @param stockbillid
	 * @param map
	 */
	public void onUpdate(String stockbillid, TreeMap<String, Object> map) {
		showProgressbar();
		// Writes into the caller's map and replaces any stockbillid already there, so the caller's
		// map still holds this key after the call.
		map.put("stockbillid", stockbillid);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.stockapp.example:1442",
				"/stockbills/" + stockbillid, map, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						progress.dismiss();
						try {
							StockBills stockBills = new Gson().fromJson(
									responseInfo.data, StockBills.class);
							interface_StockBillsUpdata
									.onStockBillsUpdataSuccess(stockBills);
						} catch (JsonSyntaxException e) {
							interface_StockBillsUpdata
									.onStockBillsUpdataFailed(ApiErrorHelper.getErrorInfo());
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						progress.dismiss();
						interface_StockBillsUpdata
								.onStockBillsUpdataFailed(errorInfo);
					}

				});
	}

	/**
	 * Replaces the shared progress field, and the callbacks dismiss whatever it holds when they
	 * run, so each instance should have one request in flight at a time.
	 */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context, context
				.getResources().getString(R.string.wait), false, null);
	}
}
