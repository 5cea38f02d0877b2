/*
 * Looks up a shop member by mobile number and reports the decoded Member to an
 * Interface_GetVcardByMobile listener. The field list is built once in the constructor and reused
 * by every getVcardByMobile call. Each call sends the mobile and shopid with that field list.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetVcardByMobile;

import java.util.TreeMap;

public class WebUtil_GetMemberByMobile {
	 private Interface_GetVcardByMobile interface_GetVcardByMobile;
	 private RequestUtils requestUtils;
	 /**
	  * This is appended to only in the constructor, so every request asks for the same field set.
	  */
	 private StringBuilder stringBuilder = new StringBuilder();
	 public WebUtil_GetMemberByMobile(Context context,
	   Interface_GetVcardByMobile interface_GetVcardByMobile) {
	  super();
	  this.interface_GetVcardByMobile = interface_GetVcardByMobile;
	  requestUtils = new RequestUtils(context);
	  stringBuilder.append("headimg,amount,consume_authorize,user.nickname,nickname,user.headimg,");
	  stringBuilder.append("user.mobile,user.userid,parentid,total,shop_memo,memberid,user_memo,userid,change,points,status");
	  stringBuilder.append(",pay_password_is_set,user.pay_password_is_set");
	  stringBuilder.append(",arrears_is_allowed");
	 }
	 
	 public void getVcardByMobile(String shopid, String mobile) {
	  TreeMap<String, Object> map = new TreeMap<String, Object>();
	  // mobile is sent twice: as a query parameter and as the last path segment under
	  // /search/members/mobile/.
	  map.put("mobile", mobile);
	  map.put("shopid", shopid);
	  map.put("fields", stringBuilder.toString());
	  requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant-host.example:1442",
	    "/search/members/mobile/" + mobile, map, 0, new SYRequestCallback() {
	     @Override
	     public void onSuccess(BaseBack responseInfo) {
	      try {
	       Gson gson = new Gson();
	       // The data string is turned directly into one Member object, with no total or list
	       // wrapper.
	       Member vcard = gson.fromJson(responseInfo.data,
	         Member.class);
	       interface_GetVcardByMobile
	         .onGetVcardByMobileSuccess(vcard);
	      } catch (JsonSyntaxException e) {
	       // This listener receives ApiErrorHelper.getErrorInfo() when decoding fails and the
	       // whole ResponseError object when the request fails. The employee lookups pass only
	       // message text.
	       interface_GetVcardByMobile
	         .onGetVcardByMobileFailed(ApiErrorHelper.getErrorInfo());
	       e.printStackTrace();
	      }
	     }

	     @Override
	     public void onFailure(ResponseError errorInfo) {
	      interface_GetVcardByMobile
	        .onGetVcardByMobileFailed(errorInfo);
	     }
	    });
	 }
}
