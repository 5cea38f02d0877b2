/*
 * Saves a shop's configuration by POSTing to /shops/{shopid}/configs and returns the parsed Config
 * to the listener. The constructor builds a fixed comma-separated fields list once, and every
 * request sends it. onShopSet merges the shopid, the caller's params and that list into one sorted
 * map. On success the callback sets the Config's rewards from reward_list, or to four zeros when
 * that list is missing or empty, before reporting success.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_ShopSet;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class WebUtil_ShopSet {
	private Interface_ShopSet interface_ShopSet;
	private RequestUtils requestUtils;
	/**
	 * Built once per instance and reused for every request; it is read by toString, never changed
	 * after construction.
	 */
	private StringBuffer fields;

	public WebUtil_ShopSet(Context context,
			Interface_ShopSet interface_ShopSet) {
		this.fields=new StringBuffer();
		this.requestUtils = new RequestUtils(context);
		this.interface_ShopSet = interface_ShopSet;
		// Each appended piece ends with a comma so the pieces join into one list. The last piece
		// ends at size with no trailing comma.
		fields.append("consume_authorize,consume_reward,consume_to_point,expire,moling"
				+ ",point,point_to_cash,recharge_reward,reward_list,ingredient,");
		fields.append("reward_ratio,reward_type,sms_balance_notice,auto_clear_scene,shopid,balance_change_notice,"
				+ "over_sold,commodity,");
		fields.append("commodity_inventory,arrears,scene,incard_points_reward,outcard_points_reward,commission,"
				+ "sell_out,serve_order,");
		fields.append("syn_commodity,syn_member,syn_member.is_syn,"
				+ "syn_member.second_cards,"
				+ "syn_member.super_cards,syn_paytype,"
				+ "auto_addorder,auto_rest_points,");
		fields.append("escposconf,escposconf.adv,escposconf.first,"
				+ "escposconf.five,escposconf.second,size");
	}

	public void onShopSet(String shopid, Map<String, Object> params) {
		TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
		// The order of these puts matters: putAll runs after shopid, so params can override it,
		// but fields is put last, so no caller value can replace the field list.
		treeMap.put("shopid", shopid);
		treeMap.putAll(params);
		treeMap.put("fields", fields.toString());
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442", "/shops/" + shopid + "/configs", treeMap, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						Config config = null;
						try {
							config = new Gson().fromJson(responseInfo.data,
									Config.class);
							// Example: a reward_list of null or [] gives rewards [0.0, 0.0, 0.0,
							// 0.0], while [5.0] is copied through with size 1.
							if (config.getReward_list() == null
									|| config.getReward_list().size() == 0) {
								ArrayList<Float> rewards = new ArrayList<Float>();
								for (int i = 0; i < 4; i++) {
									rewards.add((float) 0);
								}
								config.setRewards(rewards);
							} else {
								config.setRewards(config.getReward_list());
							}
						} catch (JsonSyntaxException e) {
							interface_ShopSet.onShopSetFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
							// Returning here skips the success call below, so a parse error
							// produces only the failure callback.
							return;
						}
						// Success is reported outside the try, after the rewards have been filled
						// in.
						interface_ShopSet.onShopSetSuccess(config);
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_ShopSet.onShopSetFailed(errorInfo.errorMessage);
					}
				});
	}
}
