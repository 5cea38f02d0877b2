/*
 * Sends a batch off-shift request for a list of device ids. onOffShift copies the list into an
 * org.json JSONArray and stores it in the parameter map, then sends the map by POST. Success
 * carries no data, and a failure passes the full ResponseError to the listener.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shift_OffShift;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;

/**
 * 批量离线交接班
 *
 */
public class WebUtil_Shift_OffShift {


	private Context context;
	private Interface_Shift_OffShift interface_Shift_OffShift;

	private RequestUtils requestUtils;

	public WebUtil_Shift_OffShift(Context context, Interface_Shift_OffShift interface_Shift_OffShift){
		this.context = context;
		this.interface_Shift_OffShift = interface_Shift_OffShift;
		this.requestUtils = new RequestUtils(context);
	}
	

	/**
	 * 批量离线交接班统计
	 * @param deviceid_list 设备id列表
	 */
	public void onOffShift(List<String> deviceid_list){
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		// For an empty list the deviceid_list key is left out and an empty map is sent, not an
		// empty array. A null list throws NullPointerException at size() before any request is
		// made.
		if (deviceid_list.size()>0) {
			JSONArray jsonArray = new JSONArray();
			
			// List order and duplicates are kept as given, so ["a","b","a"] stays three entries in
			// that order.
			for (String string : deviceid_list) {
				jsonArray.put(string);
			}
			
			// The value stored is the JSONArray object itself, not a String.
			params.put("deviceid_list", jsonArray);
		}
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/shifts/offshift", params, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {

				interface_Shift_OffShift.on_Shift_OffShiftSuccess();
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_Shift_OffShift.on_Shift_OffShiftFailde(errorInfo);
			}
		});
		
	}
	
}
