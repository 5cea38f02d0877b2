/*
 * Sends a member-recovery POST for one member id and reports the outcome to the
 * Interface_Memberrecovery listener given at construction. The listener is the only output: the
 * response body is ignored, so success carries no data, and failure forwards the whole
 * ResponseError unchanged.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Memberrecovery;

import java.util.TreeMap;

public class WebUtil_Memberstoreply {
	private RequestUtils requestUtils;
	private Interface_Memberrecovery interface_memberrecovery;

	public WebUtil_Memberstoreply(Context c,Interface_Memberrecovery interface_memberrecovery){
		this.interface_memberrecovery = interface_memberrecovery;
		requestUtils = new RequestUtils(c);
	}
	/**
	 * The member id goes both into the path, as /members/{memberid}/recover, and into the request
	 * map; a null id still builds a path, with the text "null" in place of the id.
	 */
	public void getMembersrecover(final String memberid){
		TreeMap<String, Object> treeMap = new TreeMap<>();
		treeMap.put("memberid", memberid);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/members/"+memberid+"/recover", treeMap, 0, new SYRequestCallback() {
			@Override
			public void onSuccess(BaseBack responseInfo) {
				interface_memberrecovery.onMemberRecoverySuccess();
			}
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_memberrecovery.onMemberRecoverySuccessFailed(errorInfo);
			}
		});
	}

}
