/*
 * Fetches reward records using caller-supplied query parameters and hands them to a listener as a
 * list of Reward. The reply's data is read as a JSON object, and "list" is parsed with Gson only
 * when "total" is positive. A JSON error reports failure and returns early, so success is not
 * reported as well.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Reward;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRewardOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奖励收入统计列表
 */
public class WebUtil_GetRecodRewardList {
	private RequestUtils requestUtils;
	private Context context;
	private Interface_GetRewardOrderList interface_getRewardOrderList;

	public WebUtil_GetRecodRewardList(Context context, Interface_GetRewardOrderList interface_getRewardOrderList) {
		super();
		this.context = context;
		this.interface_getRewardOrderList = interface_getRewardOrderList;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * 获取奖励收入统计列表
	 */
	public void onGetRewardOrderList(TreeMap<String, Object> body) {
		// The caller's body is sent as is; any filters or field list must already be in it.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442",
				"/record_reward", body, 0, new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack info) {
						// Starts empty, so a total of 0 or less yields an empty list for the
						// listener instead of null.
						List<Reward> rewardList = new ArrayList<Reward>();

						try {
							JSONObject js = new JSONObject(info.data);
							// A missing or non-numeric "total" throws JSONException and leads to
							// the failure call. Total 2 parses "list"; total 0 skips it.
							int total = js.getInt("total");
							if (total > 0) {
								Gson gson = new Gson();
								// The TypeToken keeps the ArrayList<Reward> type, so Gson builds
								// Reward objects.
								rewardList = gson.fromJson(js.getString("list"), new TypeToken<ArrayList<Reward>>() {
								}.getType());

							}

						} catch (JSONException e) {
							interface_getRewardOrderList
									.on_GetRewardOrderListFailde(ApiErrorHelper.getErrorInfo());
							e.printStackTrace();
							// Ends the callback so the success call below does not follow a
							// failure.
							return;
						}
						interface_getRewardOrderList.on_GetRewardOrderListSuccess(rewardList);
					}

					@Override
					public void onFailure(ResponseError error) {
						interface_getRewardOrderList.on_GetRewardOrderListFailde(error);
					}
				});

	}

}
