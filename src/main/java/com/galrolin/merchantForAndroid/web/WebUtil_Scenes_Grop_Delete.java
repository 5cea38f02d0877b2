/*
 * Sends a request that deletes one scene group and reports the result to the listener given to the
 * constructor. onGropDeleteScenes puts the group id into the request path and sends an HTTP DELETE
 * through RequestUtils. On success it parses the response data into a Scense with Gson and passes
 * that object on. A parse error and a request failure both reach the listener's failure method as
 * a message string.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Scenes_Grop_Delete;

import java.util.TreeMap;

public class WebUtil_Scenes_Grop_Delete {

	private Context context;
	private Interface_Scenes_Grop_Delete interface_scenes_grop_delete;
	/**
	 * Built once from the constructor's context and reused by every call on this instance.
	 */
	private RequestUtils requestUtils;

	public WebUtil_Scenes_Grop_Delete(Context context, Interface_Scenes_Grop_Delete interface_scenes_grop_delete){
		this.context = context;
		this.interface_scenes_grop_delete = interface_scenes_grop_delete;
		this.requestUtils = new RequestUtils(context);
	}



	/**
	 * 删除 场景组
	 * @param groupid 场景组id
	 */
	public void onGropDeleteScenes(String groupid){
		// The map stays empty because the group id goes only in the path, so groupid "7" gives
		// "/scene_groups/7".
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE, "https://api.merchant.example:1442", "/scene_groups/"+groupid , params,0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				Scense scense;
				try {
					// If the data is not valid JSON for Scense, JsonSyntaxException skips the
					// success call and the catch reports the data-analysis error message instead,
					// so the listener gets one outcome or the other.
					scense = new Gson().fromJson(responseInfo.data, Scense.class);
					interface_scenes_grop_delete.onScenes_GropDeleteSuccess(scense);
				} catch (JsonSyntaxException e) {
					// 101：数据解析失败
					interface_scenes_grop_delete.onScenes_GropDeleteFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				// Only the errorMessage text is forwarded, not the whole ResponseError.
				interface_scenes_grop_delete.onScenes_GropDeleteFailde(errorInfo.errorMessage);
			}
		});
	}    
	
}
