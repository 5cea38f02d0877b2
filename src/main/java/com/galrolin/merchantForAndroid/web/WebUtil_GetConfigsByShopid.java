/*
 * Fetches a shop's configuration and delivers it to a listener. The constructor builds the
 * "fields" list once into a StringBuffer. Each getConfigs call sends that list on a GET to
 * /shops/{shopid}/configs. The callback maps the data onto Config with Gson and fills in the
 * rewards, using a default when the server sends none.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_GetConfigs;

import java.util.ArrayList;
import java.util.TreeMap;

public class WebUtil_GetConfigsByShopid {
	
	/**
	 * Filled once in the constructor and only read afterwards, so every getConfigs call requests
	 * the same fields.
	 */
	private StringBuffer fields = new StringBuffer();
	
	private RequestUtils requestUtils;
	
	private Interface_GetConfigs inGetConfigs;
	
	private Context context;

	public WebUtil_GetConfigsByShopid(Context context,Interface_GetConfigs inGetConfigs){
		
		this.context = context;
		
		this.inGetConfigs = inGetConfigs;
		
		requestUtils = new RequestUtils(context);
		
		// Dotted entries such as escposconf.adv and syn_member.is_syn name attributes under nested
		// objects.
		fields.append("consume_authorize,consume_reward,consume_to_point,expire,moling,point,point_to_cash,recharge_reward,reward_list,ingredient,");
		fields.append("reward_ratio,reward_type,sms_balance_notice,auto_clear_scene,shopid,balance_change_notice,over_sold,commodity,");
		fields.append("commodity_inventory,arrears,scene,incard_points_reward,outcard_points_reward,commission,sell_out,serve_order,");
		fields.append("syn_commodity,syn_member,syn_member.is_syn,syn_member.second_cards,syn_member.super_cards,syn_paytype,syn_commodity.is_syn,syn_commodity.second_commodity,auto_addorder,auto_rest_points,");
		fields.append("escposconf,escposconf.adv,escposconf.first,escposconf.five,escposconf.second,size");
	}
	
	/**
	 * The shopid is joined into the path as given.
	 */
	public void getConfigs(String shopid){

		TreeMap<String,Object> map = new TreeMap<String,Object>();

		map.put("fields",fields.toString());

		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, 
				"https://api.shop-service.example:1442",
				"/shops/"+shopid+"/configs",
				map, 0,
				new SYRequestCallback(){
					  
					  @Override
					  public void onSuccess(BaseBack responseInfo) {
						  
							try {
							     	 Gson gson = new Gson();
							     	 Config config = new Config();
								    config =  gson.fromJson(responseInfo.data, Config.class);
								    // Rewards are copied from reward_list whenever it has at least
								    // one entry.
								    if(config.getReward_list() != null && config.getReward_list().size() !=0){
								    	config.setRewards(config.getReward_list());
								    }else {
								    	// Otherwise rewards become four zeros: a response with no
								    	// reward_list, or an empty one, yields [0.0, 0.0, 0.0,
								    	// 0.0].
								    	ArrayList<Float> reward_list = new ArrayList<Float>();
								    	for (int i = 0; i < 4; i++) {
								    		reward_list.add(0.0f);
										}
								    	config.setRewards(reward_list);
									}
                                    inGetConfigs.onGetConfigsSuccess(config);

							} catch (JsonSyntaxException e) {

								// Only a Gson syntax error is caught, and it becomes the generic
								// data-analysis message.
								inGetConfigs.onGetConfigsFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));

								e.printStackTrace();
							}
					  }        
        
					@Override
					public void onFailure(ResponseError errorInfo) {
						
						// Request failures forward the server's message unchanged.
						inGetConfigs.onGetConfigsFailed(errorInfo.errorMessage);
					}
						
		});
	}
}
