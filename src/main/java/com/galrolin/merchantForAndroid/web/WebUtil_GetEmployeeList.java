/*
 * Fetches one page of employees from /employees/ and reports the result to an
 * Interface_GetEmployeeList listener. getEmployeeList builds the query parameters and RequestUtils
 * sends the GET request. The anonymous callback then turns the response's data JSON into a list of
 * Employee before calling the listener.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetEmployeeList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetEmployeeList {
	 private Interface_GetEmployeeList interface_GetEmployeeList;
	 private Context context;
	 private RequestUtils requestUtils;
	 public WebUtil_GetEmployeeList(Context context,
	   Interface_GetEmployeeList interface_GetEmployeeList) {
	  super();
	  this.context = context;
	  this.interface_GetEmployeeList = interface_GetEmployeeList;
	  requestUtils = new RequestUtils(context);
	 }
	 /**
	  * 获取员工列表
	  */
	 public void getEmployeeList(String fields, String filters, int limit,
	   int skip) {
	  // The caller sets the page with limit and skip. The sort key -addtime is always sent.
	  // filters is added only when CheckEmptyUtils reports it non-empty, so an empty filter sends
	  // no filters parameter at all.
	  TreeMap<String, Object> map = new TreeMap<String, Object>();
	  map.put("limit", limit);
	  map.put("fields", fields);
	  map.put("skip", skip);
	  map.put("sort", "-addtime");
	  if (!CheckEmptyUtils.isEmpty(filters)) {
	   map.put("filters", filters);
	  }
	  requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant-host.example:1442",
	    "/employees/", map, 0, new SYRequestCallback() {
	     @Override
	     public void onSuccess(BaseBack responseInfo) {
	      List<Employee> liEmployees = new ArrayList<Employee>();
	      try {
	       JSONObject data = new JSONObject(responseInfo.data);
	       // list is read only when total is positive. With total 0 the empty list created above
	       // is delivered as it is.
	       if (data.getInt("total") > 0) {
	        Gson gson = new Gson();
	        liEmployees = gson.fromJson(data.getString("list"),
	          new TypeToken<ArrayList<Employee>>() {
	          }.getType());
	       }
	      } catch (JSONException e) {
	       // This branch runs when data is not a JSON object or has no total or list key. The
	       // listener gets the DATA_ANALYSIS_ERROR message, and the return keeps the success
	       // callback from also firing.
	       interface_GetEmployeeList
	         .onGetEmployeeListFailde(ApiErrorHelper
	           .getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
	       e.printStackTrace();
	       return;
	      }
	      interface_GetEmployeeList.onGetEmployeeListSuccess(liEmployees);
	     }

	     @Override
	     public void onFailure(ResponseError errorInfo) {
	      // Request failures pass only the ResponseError's message text on to the listener.
	      interface_GetEmployeeList.onGetEmployeeListFailde(errorInfo.errorMessage);
	     }
	    });
	 }
}
