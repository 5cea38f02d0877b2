/*
 * Loads every record whose sourceid equals a given id, optionally also matching a type, by paging
 * through /records and passing the full list to an Interface_GetRecordListBySourceid listener.
 * Each public method resets the shared paging state, builds the fields, sort, skip, limit and
 * filters parameters, and calls sendRequest. sendRequest appends each decoded page to liRecords
 * and re-sends the same map with a larger skip until the collected count reaches the server's
 * total. Because liRecords and skip are instance state, a new query must not start while another
 * is still paging.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRecordListBySourceid;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetRecordListBySourceid {
	private Context context;
	private Interface_GetRecordListBySourceid interface_GetRecordListBySourceid;
	
	private RequestUtils requestUtils;
	
	/**
	 * Accumulates records across pages; this same list instance is handed to the listener, and the
	 * next query clears it.
	 */
	private List<Record> liRecords=new ArrayList<Record>();
	private String recordid_n;
	
	/**
	 * Page size sent as "limit"; skip advances by this amount after each page.
	 */
	private int limit=1000;
	private int skip=0;
	
	public WebUtil_GetRecordListBySourceid(Context context,Interface_GetRecordListBySourceid interface_GetRecordListBySourceid) {
		this.context=context;
		this.interface_GetRecordListBySourceid = interface_GetRecordListBySourceid;
		requestUtils=new RequestUtils(context);
	}
	
	/**
	 * 获得消费订单列表
	 * @param recordid
	 */
	public void getRecordListBySourceid(String recordid) {
		this.recordid_n=recordid;
		// Clearing the list and resetting skip matter because sendRequest appends to liRecords and
		// compares its size with total, so leftover rows would end paging early.
		liRecords.clear();
		skip=0;
		Filters filters=new Filters("sourceid", "=", recordid);
		JSONArray jsonArray=new JSONArray();
		jsonArray.put(filters);
		
		
		StringBuffer fieldeString=new StringBuffer();
		fieldeString.append("addtime,recordid,user.mobile,user.headimg,user.nickname,type,status,grantor,");
		fieldeString.append("commission,refund,employee.nickname,");
		fieldeString.append("give.name,reward.nickname,reward.amount,reward.points");
		
		TreeMap<String, Object> map=new TreeMap<String, Object>();
		map.put("fields", fieldeString);
		map.put("sort", "-addtime");
		map.put("skip", skip);
		map.put("limit", limit);
		try {
			// Gson serializes the JSONArray through its fields, so the filter array is read back
			// as JSON text from the "values" key of that output.
			map.put("filters", new JSONObject(new Gson().toJson(jsonArray)).getString("values"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		sendRequest(map);
	}
	/**
	 * 获得消费订单列表
	 * @param recordid
	 * @param type
	 */
	public void getRecordListBySourceid(String recordid,String type) {
		this.recordid_n=recordid;
		liRecords.clear();
		skip=0;
		Filters filters=new Filters("sourceid", "=", recordid);
		// Both filters go into one array, and this form asks for fewer fields than the
		// one-argument form.
		Filters filters_type=new Filters("type", "=", type);
		JSONArray jsonArray=new JSONArray();
		jsonArray.put(filters);
		jsonArray.put(filters_type);
		
		
		StringBuffer fieldeString=new StringBuffer();
		fieldeString.append("addtime,recordid,user.mobile,user.headimg,user.nickname,type,status,");
		fieldeString.append("commission,");
		fieldeString.append("give.name,reward.nickname,reward.amount,reward.points");
		
		TreeMap<String, Object> map=new TreeMap<String, Object>();
		map.put("fields", fieldeString);
		map.put("sort", "-addtime");
		map.put("skip", skip);
		map.put("limit", limit);
		try {
			map.put("filters", new JSONObject(new Gson().toJson(jsonArray)).getString("values"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		sendRequest(map);
	}
	
	private void sendRequest(final TreeMap<String, Object> map){
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.shop.example:1442", "/records", map, 30*1000, new SYRequestCallback() {
			@Override
			public void onSuccess(BaseBack responseInfo) {
				List<Record> list_infos=new ArrayList<Record>();
				try {
					JSONObject jsonObject=new JSONObject(responseInfo.data);
					list_infos=new Gson().fromJson(jsonObject.getString("list"), new TypeToken<ArrayList<Record>>() {}.getType());
					liRecords.addAll(list_infos);
					//数据的总数量 与list的集合对比
					int total=jsonObject.getInt("total");
					// Example with total 2500 and limit 1000: after page one the size is 1000, so
					// skip becomes 1000. After page two it is 2000, so skip becomes 2000. After
					// page three it is 2500, which is no longer smaller than total, so the
					// listener receives all 2500.
					if(total>liRecords.size()){
						//还有数据，以相同条件取下一页
						skip=skip+limit;
						map.put("skip", skip);
						sendRequest(map);
					}else{
						interface_GetRecordListBySourceid.onGetRecordListBySourceidSuccess(liRecords);
					}
					
				} catch (Exception e) {
					// Any exception while decoding a page, such as a missing key, stops paging and
					// reports the DATA_ANALYSIS_ERROR message.
					interface_GetRecordListBySourceid.onGetRecordListBySourceidFaild(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
				
				
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				// Here the failure callback receives only the error's message string, not the
				// ResponseError object.
				interface_GetRecordListBySourceid.onGetRecordListBySourceidFaild(errorInfo.errorMessage);
			}
		});
	}
}
