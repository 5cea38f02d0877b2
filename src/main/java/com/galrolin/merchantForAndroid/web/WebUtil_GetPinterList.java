/*
 * Fetches a shop's printers from the merchant API through RequestUtils and reports the result to
 * an Interface_GetPinters listener. getPrinters sends one GET for a page and filter chosen by the
 * caller, and passes that page's list straight to the listener. getAllPrinters resets the paging
 * state and calls sendRequest. On each success, sendRequest issues the next page from inside its
 * own callback and collects results in liPrinters_All until the server's total is reached. The
 * fields skip, shopid and liPrinters_All are shared by those chained callbacks, so they describe
 * one getAllPrinters run at a time.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Printer;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPinters;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取打印机列表(所有)
 * 这是一个递归的获取，为了获取打印所有的打印机列表
 */
public class WebUtil_GetPinterList {
	/**
	 * Page size used by sendRequest; each further page advances skip by this amount.
	 */
	private int limit = 100;
	private int skip = 0;
	/**
	 * Accumulator for getAllPrinters. It is replaced with a new list rather than cleared, so a
	 * list already handed to the listener is not emptied by a later run.
	 */
	private List<Printer> liPrinters_All = new ArrayList<Printer>();

	private Interface_GetPinters interface_GetPinters;
	private Context context;
	private RequestUtils requestUtils;
	private String shopid;

	public WebUtil_GetPinterList(Context context, Interface_GetPinters interface_GetPinters) {
		this.context = context;
		this.interface_GetPinters = interface_GetPinters;
		requestUtils = new RequestUtils(context);
	}
	/**
	 * 获取指定的打印机列表
	 * @param shopid 商店id
	 * @param skip 跳过的条目数
	 * @param limit 多少条目
	 * @param filters 过滤器
	 */
	public void getPrinters(String shopid, int skip, int limit, String filters) {
		// TreeMap keeps the query parameters ordered by key name.
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("fields", "printerid,name,type,size,status,addr");
		map.put("sort", "addtime");
		map.put("skip", skip);
		map.put("limit", limit);
		// The filters parameter is only sent when the caller gives a non-empty string.
		if (!CheckEmptyUtils.isEmpty(filters)) {
			map.put("filters", filters);
		}
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/shops/" + shopid + "/printers/", map, 0, new SYRequestCallback() {
			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					JSONObject data = new JSONObject(responseInfo.data);
					// The response data is a JSON object whose "list" member holds the printer
					// array. A missing "list" throws JSONException, and the listener then gets the
					// DATA_ANALYSIS_ERROR message.
					List<Printer> liPrinters = new Gson().fromJson(data.getString("list"), new TypeToken<ArrayList<Printer>>(){}.getType());
					interface_GetPinters.onGetPintersSuccess(liPrinters);
				} catch (JSONException e) {
					interface_GetPinters.onGetPintersFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_GetPinters.onGetPintersFailde(errorInfo.errorMessage);
			}
		});
	}
	/**
	 * 获取指定商店的所有打印机
	 * @param shopid 商店id
	 */
	public void getAllPrinters(String shopid) {
		this.shopid = shopid;
		// Start from the first page so a previous run's offset does not carry over.
		skip = 0;
		liPrinters_All = new ArrayList<Printer>();
		sendRequest();
	}

	private void sendRequest() {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("fields", "printerid,name,type,size,status,addr,printer_origin,macaddr,"
				+ "auto_addrecord,auto_addorder,demand_order,demand_order_set");
		map.put("skip", skip);
		map.put("limit", limit);
		
		JSONArray jsonarr = new JSONArray();
		// Builds a one-element JSON array holding a status = true filter.
		Filters sFilters = new Filters("status", "=" ,true);
		jsonarr.put(sFilters);
		try {
			// Gson serializes the JSONArray, and the string under "values" in that output is sent
			// as filters. If this parsing throws, the request still goes out without a filters
			// parameter.
			JSONObject filtersObject = new JSONObject(new Gson().toJson(jsonarr));
			map.put("filters", filtersObject.getString("values"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/shops/" + shopid + "/printers/", map, 0, new SYRequestCallback() {
			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					JSONObject data = new JSONObject(responseInfo.data);
					List<Printer> liPrinters = new Gson().fromJson(data.getString("list"), new TypeToken<ArrayList<Printer>>(){}.getType());
					liPrinters_All.addAll(liPrinters);
					// 还有未取到的打印机时继续请求下一页
					if(data.getInt("total") > liPrinters_All.size()) {
						// Example: with total 250 and limit 100, pages are fetched at skip 0, 100
						// and 200; after the third page the list holds 250 items and the listener
						// is called.
						skip += limit;
						sendRequest();
					} else {
						// The listener receives the accumulator list itself.
						interface_GetPinters.onGetPintersSuccess(liPrinters_All);
					}
				} catch (JSONException e) {
					interface_GetPinters.onGetPintersFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				// A failure on any page reports only the error; the pages gathered before it are
				// not delivered.
				interface_GetPinters.onGetPintersFailde(errorInfo.errorMessage);
			}
		});
	}
}
