/*
 * Starts a new stocktaking on the server, optionally limited to a category list. onStocktakingAdd
 * shows a wait dialog and POSTs to the stocktaking collection path. It then passes the parsed
 * StockBills, or an error message, to the listener.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.text.TextUtils;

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
import com.galrolin.merchantForAndroid.web.inter.Interface_Stocktaking_Add;

import java.util.TreeMap;

/**
 * 新建盘点
 */
public class WebUtil_Stocktaking_Add {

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
	 * Gets the created StockBills on success or a message string on any failure.
	 */
	private Interface_Stocktaking_Add interface_Stocktaking_Add;

	public WebUtil_Stocktaking_Add(Context context,
			Interface_Stocktaking_Add interface_Stocktaking_Add) {
		this.context = context;
		this.interface_Stocktaking_Add = interface_Stocktaking_Add;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * 新建盘点
	 * @param shopid
	 * @param categoryid_list
	 */
	public void onStocktakingAdd(String shopid,String categoryid_list) {
		showProgressbar();
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		// TextUtils.isEmpty is true for both null and "", and in those cases the map stays empty
		// and no categoryid_list key is sent at all.
		if (!TextUtils.isEmpty(categoryid_list)) {
			map.put("categoryid_list", categoryid_list);
		}
		// There is no id in the path; the bill handed to the listener comes only from parsing the
		// response data.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.stockapp.example:1442",
				"/stockbills/stocktaking", map, 0, new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						progress.dismiss();
						try {
							StockBills bills = new Gson().fromJson(
									responseInfo.data, StockBills.class);
							interface_Stocktaking_Add
									.onStocktakingAddSuccess(bills);
						} catch (JsonSyntaxException e) {
							// Parse failures map to DATA_ANALYSIS_ERROR, so the listener still
							// gets a failure callback.
							interface_Stocktaking_Add
									.onStocktakingAddFailed(ApiErrorHelper
											.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// Request failures also close the dialog first, then forward only the
						// error message.
						progress.dismiss();
						interface_Stocktaking_Add
								.onStocktakingAddFailed(errorInfo.errorMessage);
					}

				});
	}
	/**
	 * Sets the progress field that both callbacks dismiss.
	 */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context, context
				.getResources().getString(R.string.wait), false, null);
	}
}
