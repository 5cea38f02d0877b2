/*
 * Fetches a page of stock bills, requested 20 at a time with the sort value "-date", while a
 * progress dialog is shown, and returns them as a list of StockBills. onGetStockBills shows the
 * dialog, then builds the query from the fixed page size, the caller's skip offset, optional
 * filters and a field list prepared in the constructor, and sends a GET to /stockbills. The
 * callback parses the "list" array only when "total" is positive and otherwise reports an empty
 * list. It dismisses the dialog after a parsed result, after a JSONException and after a request
 * failure.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStockBillsList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

//获取往来单据列表
public class WebUtil_GetStockBillsList {

	/**
	 * Set by showProgressbar at the start of each onGetStockBills call and dismissed from the
	 * callback, so it holds only the most recently shown dialog.
	 */
	private CustomerControl_ProgressBar progress;

	private Context context;
	/**
	 * Field selection covering bill headers, each item's quantity and price, and three commodity
	 * fields; unlike the detail request's list, it ends without a trailing comma.
	 */
	private StringBuilder stringBuilder = new StringBuilder();
	private RequestUtils requestUtils;
	private Interface_GetStockBillsList interface_GetStockBillsList;

	public WebUtil_GetStockBillsList(Context context,
			Interface_GetStockBillsList interface_GetStockBillsList) {
		this.context = context;
		this.interface_GetStockBillsList = interface_GetStockBillsList;
		requestUtils = new RequestUtils(context);
		
		stringBuilder.append("addtime,uptime,bill_direction,bill_type,employee_name,stockbillid,stockbill_type,total_num,total_price,total_commodity_count,");
		stringBuilder.append("status,other_name,date,");
		
		stringBuilder.append("items.num,items.price,");
		stringBuilder.append("items.commodity.commodity_name,items.commodity.last_in_price,items.commodity.last_out_price");
		
	}

	/**
	 * skip is the paging offset: with the fixed limit of 20, passing 0, 20 and 40 fetches the
	 * first, second and third pages.
	 */
	public void onGetStockBills(String shopid, int skip, String filters) {
		showProgressbar();
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("limit", 20);
		map.put("skip", skip);
		map.put("sort", "-date");
		map.put("fields", stringBuilder.toString());
		// When filters is null or empty, it is left out of the query entirely rather than sent
		// blank.
		if (!TextUtils.isEmpty(filters)) {
			map.put("filters", filters);
		}
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442",
				"/stockbills", map, 0, new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack info) {
						List<StockBills> list = new ArrayList<StockBills>();
						String data = info.data;
						try {
							JSONObject jsonObject = new JSONObject(data);
							// A total of 0 leaves the list empty without reading "list", while a
							// missing "total" or "list" key throws JSONException and takes the
							// failure branch.
							if (jsonObject.getInt("total") > 0) {
								list = new Gson().fromJson(
										jsonObject.getString("list"),
										new TypeToken<ArrayList<StockBills>>() {
										}.getType());
							}
						} catch (JSONException e) {
							interface_GetStockBillsList.onGetStockBillsListFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
							// Here the failure method runs before the dialog is dismissed, whereas
							// onFailure dismisses first; the return stops the success method from
							// also running.
							progress.dismiss();
							return;
						}
						interface_GetStockBillsList.onGetStockBillsListSuccess(list);
						progress.dismiss();
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						progress.dismiss();
						interface_GetStockBillsList.onGetStockBillsListFailed(errorInfo.errorMessage);
					}
				});
	}

	/**
	 * Needs a Context that can reach resources, because the dialog message comes from the
	 * R.string.wait resource.
	 */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context, context.getResources().getString(R.string.wait), false, null);
	}

}
