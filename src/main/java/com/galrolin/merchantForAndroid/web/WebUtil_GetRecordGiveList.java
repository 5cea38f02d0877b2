/*
 * Fetches the consumption-gift list from /record_give, using query parameters supplied by the
 * caller, and hands the result to an Interface_GetGiveOrderList listener. The response data is
 * read as a JSON object. Its "total" decides whether its "list" is decoded with Gson into Give
 * objects, and a zero total yields an empty list. Each response leads to exactly one call on the
 * listener, either success or failure.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Give;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetGiveOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetRecordGiveList {

	private Context context;
	private Interface_GetGiveOrderList interface_getGiveOrderList;
	
	private RequestUtils requestUtils;
	
	public WebUtil_GetRecordGiveList(Context context,Interface_GetGiveOrderList interface_getGiveOrderList) {
		this.context=context;
		this.interface_getGiveOrderList=interface_getGiveOrderList;
		// RequestUtils is built once per instance from the given Context and reused by every call.
		requestUtils=new RequestUtils(context);
	}
	
	/**
	 * 获得消费赠送列表
	 * @param map
	 */
	public void onGetGiveOrderList(TreeMap<String, Object> map){
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.shop.example:1442", "/record_give", map, 0, new SYRequestCallback() {
			@Override
			public void onSuccess(BaseBack responseInfo) {
				List<Give> list_give=new ArrayList<Give>();
				try {
					JSONObject jsonObject=new JSONObject(responseInfo.data);
					int total=jsonObject.getInt("total");
					// A total of 0 or less skips decoding, so the listener gets the empty
					// ArrayList created above rather than null.
					if(total>0){//有数据
						list_give=new Gson().fromJson(jsonObject.getString("list"), new TypeToken<ArrayList<Give>>() {}.getType());
					}
				} catch (JSONException e) {
					interface_getGiveOrderList.on_GetGiveOrderListFailde(ApiErrorHelper.getErrorInfo());
					e.printStackTrace();
					// Returning here keeps the success callback below from also firing after a
					// parse failure has been reported.
					return;
				}
				interface_getGiveOrderList.on_GetGiveOrderListSuccess(list_give);
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_getGiveOrderList.on_GetGiveOrderListFailde(errorInfo);
			}
		});
	}
}
