/*
 * Fetches stock bill type records from the server and hands them to a listener. The caller
 * supplies the parameter map; the method adds the requested field list and any filter string, then
 * sends a GET through RequestUtils. The asynchronous callback reads total and list from the reply
 * and reports either a typed list or an error message through Interface_GetStockBillsTypeList.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Stockbill_Type;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStockBillsTypeList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取所有库存单类型
 */
public class WebUtil_GetStockBillsTypeList {

	private Context context;
	private Interface_GetStockBillsTypeList interface_getStockBillsTypeList;
	private RequestUtils requestUtils ;

	public WebUtil_GetStockBillsTypeList(Context context,Interface_GetStockBillsTypeList interface_getStockBillsTypeList){
		this.context = context;
		this.interface_getStockBillsTypeList = interface_getStockBillsTypeList;
		// The request helper is built once per instance, so every call made through this object
		// uses the same context.
		this.requestUtils = new RequestUtils(context);
	}
	/**
	 * 获取库存单类型
	 */
	public void onGet_MultiSpeciTypeList(TreeMap<String, Object> map,String filters){
		StringBuffer fields=new StringBuffer();
		fields.append("addtime,bill_type,deltime,id,name,shopid,stockbill_typeid,uptime");


		// The map belongs to the caller, so this key, and filters below, is written into it and
		// replaces any earlier value.
		map.put("fields",fields);
		// An empty or null filter string adds nothing, so a filters entry already in the caller's
		// map is left as it is.
		if (!TextUtils.isEmpty(filters)) {
			map.put("filters", filters);
		}
		this.requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant-service.example:1442", "/oftens/stock_types", map, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// Starts empty so that a total of 0 reports an empty list rather than
						// null.
						List<Stockbill_Type> stockbill_type=new ArrayList<Stockbill_Type>();
						try {
							JSONObject data = new JSONObject(responseInfo.data);
							int total = data.getInt("total");
							// When total is 0 the list key is never read, so a reply with no list
							// is still treated as success.
							if (total > 0) {
								stockbill_type= new Gson().fromJson(data.getString("list"), new TypeToken<ArrayList<Stockbill_Type>>() {}.getType());
								
							}
							interface_getStockBillsTypeList.onGetStockBillsTypeListSuccess(stockbill_type);
						} catch (JSONException e) {
							// Only org.json errors are caught here, such as a missing total or
							// list key. The listener then gets the generic data-analysis message
							// instead of a list.
							interface_getStockBillsTypeList.onGetStockBillsTypeListFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// Transport or server errors pass their message straight to the listener.
						interface_getStockBillsTypeList.onGetStockBillsTypeListFailed(errorInfo.errorMessage);
					}
				});
	}
}
