/*
 * Fetches one page of member history entries that match a filter from the caller and passes them
 * to an Interface_GetMemberHistory listener. onGetMemberHistory builds the query with a fixed sort
 * and a long list of nested fields, then sends a GET request to /members/history. The callback
 * turns the list in the response data into Member_History objects and keeps an empty list when
 * total is zero.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Member_History;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetMemberHistory {

	private Interface_GetMemberHistory interface_GetMemberHistory;
	private Context context;
	private RequestUtils requestUtils;

	public WebUtil_GetMemberHistory(Context context,
			Interface_GetMemberHistory interface_GetMemberHistory) {
		super();
		this.context = context;
		this.interface_GetMemberHistory = interface_GetMemberHistory;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * 获取会员历史记录
	 * 
	 */
	public void onGetMemberHistory(String filters, int skip, int limit) {
		// The parameters come as skip then limit, the reverse of getEmployeeList's limit then
		// skip, so callers must keep them in this order.
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		StringBuffer stringBuffer=new StringBuffer();
		// Dotted names pull nested employee, card, card.counts, member and shop data into each
		// history entry.
		stringBuffer.append("op,addtime,employeeid,memberid,");
		stringBuffer.append("employee,employee.nickname,employee.user,employee.user.headimg,employee.shopid,employee.shop.shop_name,");
		stringBuffer.append("card,card.package_name,card.is_balance,card.is_counts,card.is_discount,card.is_times,card.start,card.end,");
		stringBuffer.append("card,card.addtime,card.balance,card.balance.amount,card.balance.discount,card.cardid,");
		stringBuffer.append("card.description,card.discount,card.discount.discount,card.end,card.is_balance,card.is_counts,card.is_discount,card.is_times,");
		stringBuffer.append("card.real_num,card.status,card.type,card.counts,card.counts.is_num,card.counts.num,card.counts.type,card.counts.product,card.counts.product.commodity_name,");
		stringBuffer.append("card.counts.product.specifications,card.counts.commodity_unit,card.counts.commodity_unit.name,card.counts.commodity_unit.type,");
		stringBuffer.append("member,member.nickname,member.headimg,update,memo,");
		stringBuffer.append("shop,shop.shop_name,shopid,super_shopid,");
		// The sort is always -uptime, and filters is always put into the map, unlike
		// getEmployeeList, which leaves out an empty filter.
		map.put("sort", "-uptime");
		map.put("filters", filters);
		map.put("skip", skip);
		map.put("limit", limit);
		map.put("fields", stringBuffer.toString());
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant-host.example:1442",
				"/members/history", map, 0, new SYRequestCallback() {
					@Override
					public void onSuccess(BaseBack responseInfo) {
						List<Member_History> liHistories = new ArrayList<Member_History>();
						try {
							JSONObject data = new JSONObject(responseInfo.data);
							// With total 0 the list key is not read, and the empty list created
							// above is delivered.
							if (data.getInt("total") > 0) {
								Gson gson = new Gson();
								liHistories = gson.fromJson(data.getString("list"),
										new TypeToken<ArrayList<Member_History>>() {
										}.getType());
							}
						} catch (JSONException e) {
							// Malformed data or a missing total or list key reports
							// DATA_ANALYSIS_ERROR. The return stops the success call that would
							// otherwise follow.
							interface_GetMemberHistory
							.on_GetMemberHistoryFailde(ApiErrorHelper
									.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));

							e.printStackTrace();
							return;
						}
						interface_GetMemberHistory
								.on_GetMemberHistorySuccess(liHistories);
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// Request failures pass only the error's message text to the listener.
						interface_GetMemberHistory
								.on_GetMemberHistoryFailde(errorInfo.errorMessage);
					}
				});
	}
}
