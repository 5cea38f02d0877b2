/*
 * Voids or edits a stocktaking bill on the server. Both methods show a wait dialog and POST to the
 * stocktaking path ending in the bill id. They then parse the response data into StockBills with
 * Gson. The listener receives the parsed object, or a message string both for request failures and
 * for data that cannot be parsed.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_StocktakingUpdata;

import java.util.TreeMap;

/**
 * 修改盘点单
 */
public class WebUtil_StocktakingUpdata {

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
	 * Receives the results of both methods through the same success and failure callbacks, so the
	 * callback alone does not tell which request finished.
	 */
	private Interface_StocktakingUpdata interface_StocktakingUpdata;

	public WebUtil_StocktakingUpdata(Context context,
			Interface_StocktakingUpdata interface_StocktakingUpdata) {
		this.context = context;
		this.interface_StocktakingUpdata = interface_StocktakingUpdata;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * 作废盘点单（mode = -1）
	 * 
	 * @param shopid
	 * @param stockbillid
	 */
	public void onNullify(String shopid, String stockbillid) {
		// The dialog opens before the request, and each callback closes it before notifying the
		// listener.
		showProgressbar();
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("stockbillid", stockbillid);
		// mode -1 marks the voiding; in the TreeMap the keys are iterated as "mode", then
		// "stockbillid".
		map.put("mode", -1);
		// The path joins the stocktaking prefix with the id, e.g. "9" becomes
		// "/stockbills/stocktaking/9".
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.stockapp.example:1442",
				"/stockbills/stocktaking/" + stockbillid, map, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						progress.dismiss();
						try {
							StockBills stocktaking = new Gson().fromJson(
									responseInfo.data, StockBills.class);
							interface_StocktakingUpdata
									.onStocktakingUpdataSuccess(stocktaking);
						} catch (JsonSyntaxException e) {
							// Malformed data is reported with the DATA_ANALYSIS_ERROR message
							// instead of letting the exception propagate.
							interface_StocktakingUpdata
									.onStocktakingUpdataFailed(ApiErrorHelper
											.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						progress.dismiss();
						interface_StocktakingUpdata
								.onStocktakingUpdataFailed(errorInfo.errorMessage);
					}

				});
	}

	/**
	 * 修改盘点
	 * 
	 * @param stockbillid
	 * @param map
	 */
	public void onUpdate(String stockbillid, TreeMap<String, Object> map) {
		showProgressbar();
		// Sends the caller's map unchanged, so stockbillid appears only in the path here, while
		// onNullify also puts it in the body.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.stockapp.example:1442",
				"/stockbills/stocktaking/" + stockbillid, map, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						progress.dismiss();
						try {
							StockBills stocktaking = new Gson().fromJson(
									responseInfo.data, StockBills.class);
							interface_StocktakingUpdata
									.onStocktakingUpdataSuccess(stocktaking);
						} catch (JsonSyntaxException e) {
							interface_StocktakingUpdata
									.onStocktakingUpdataFailed(ApiErrorHelper
											.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						progress.dismiss();
						// Only errorInfo.errorMessage is forwarded, not the ResponseError itself.
						interface_StocktakingUpdata
								.onStocktakingUpdataFailed(errorInfo.errorMessage);
					}

				});
	}

	/**
	 * Overwrites progress on every call; the callbacks dismiss whichever dialog the field refers
	 * to when they run.
	 */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context, context
				.getResources().getString(R.string.wait), false, null);
	}
}
