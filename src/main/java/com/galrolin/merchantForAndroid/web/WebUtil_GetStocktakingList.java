/*
 * Fetches one page of stocktaking bills, sorted on date, and shows a wait dialog while the request
 * runs. onGetStocktakingList opens the dialog, builds the paging, sort, field and filter
 * parameters, and sends a GET. The callback parses total and list, dismisses the dialog, and
 * reports a StockBills list or an error message to Interface_GetStocktakingList. The dialog is
 * kept in a field between the call and its callback.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStocktakingList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取盘点单据列表
 */
public class WebUtil_GetStocktakingList {

	private Context context;
	/**
	 * Assigned by showProgressbar at the start of each request and dismissed on every callback
	 * path. It holds the dialog of the most recent call.
	 */
	private CustomerControl_ProgressBar progress ;
	private Interface_GetStocktakingList interface_GetStocktakingList;
	private RequestUtils requestUtils ;
	/**
	 * Field list built once in the constructor and sent unchanged with every page request.
	 */
	private StringBuilder stringBuilder=new StringBuilder();
	
	public WebUtil_GetStocktakingList(Context context,Interface_GetStocktakingList interface_GetStocktakingList) {
		this.context = context;
		this.interface_GetStocktakingList = interface_GetStocktakingList;
		this.requestUtils = new RequestUtils(context);
		stringBuilder.append("bill_direction,bill_type,employee_name,stockbillid,total_num,total_commodity_count,total_inventory_loss,total_inventory_profit,");
		stringBuilder.append("status,date,");
		stringBuilder.append("items.num,items.price,");
		stringBuilder.append("items.commodity.commodity_name,items.commodity.num");
	}

	public void onGetStocktakingList(String shopid,int skip,String filters){
		showProgressbar();
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		// Page size is fixed at 20, and skip counts the bills to pass over. For example, skip 40
		// asks for bills 41 to 60.
		map.put("limit", 20);
		map.put("skip", skip);
		map.put("sort", "-date"); // 排序


		map.put("fields", stringBuilder.toString());
		// Null or empty filters are left out entirely.
		if (!TextUtils.isEmpty(filters)) {
			map.put("filters", filters);
		}

		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant-service.example:1442", "/stockbills/stocktaking", map, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(
							BaseBack responseInfo) {
						// Stays empty when total is 0, so the listener gets an empty list rather
						// than null.
						List<StockBills> list=new ArrayList<StockBills>();
						String data = responseInfo.data;
						try {
							JSONObject jsonObject = new JSONObject(data);
							if (jsonObject.getInt("total")>0) {
								list=new Gson().fromJson(jsonObject.getString("list"), new TypeToken<ArrayList<StockBills>>() {}.getType());
							}
						} catch (JSONException e) {
							// The dialog is closed and the method returns early, so the success
							// callback below is not also fired.
							progress.dismiss();
							interface_GetStocktakingList.onGetStocktakingListFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
							return;
						}
						
						// On success the listener is notified before the dialog is dismissed. Both
						// failure paths dismiss it first.
						interface_GetStocktakingList.onGetStocktakingListSuccess(list);
						progress.dismiss();
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// Dismisses the dialog before forwarding the request's error message.
						progress.dismiss();
						interface_GetStocktakingList.onGetStocktakingListFailed(errorInfo.errorMessage);
					}
				});



	}
	
	/**
	 * 显示加载进度
	 */
	private void showProgressbar() {
		// The wait text comes from resources, so the context must still be usable for resource
		// lookup when a request starts.
		progress = CustomerControl_ProgressBar.show(
				context, 
				context
						.getResources()
						.getString(
								R.string.wait),
								false, null);
	}
}
