/*
 * Loads one member by id and reports it to an Interface_GetMemberDetailByMemberId listener, with
 * the member's custom fields copied into a separate key/value map. The two
 * getMemberDetailsByMemberId overloads differ only in where the field list comes from: the
 * one-argument form uses a fixed list, and the two-argument form takes the caller's string. Both
 * callbacks first turn the data into a Member with Gson. They then parse the same data again as a
 * JSONObject to read custom_fields and attach it through setCustomMap before calling the listener.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberDetailByMemberId;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetMemberDetailsByMemberId {
	 private Interface_GetMemberDetailByMemberId interface_GetMemberDetailByMemberId;
	 private RequestUtils requestUtils;

	 public WebUtil_GetMemberDetailsByMemberId(Context c,
			 Interface_GetMemberDetailByMemberId interface_GetMemberDetailByMemberId) {
		this.interface_GetMemberDetailByMemberId=interface_GetMemberDetailByMemberId;
		requestUtils = new RequestUtils(c);
	}
	 
	 /***
	  * 查询会员
	  */
	 public void getMemberDetailsByMemberId(String memberid) {
		 // The fixed field list includes custom_fields, which the callback reads to build the
		 // custom map.
		 StringBuffer sBuffer=new StringBuffer();
		 sBuffer.append("memberid,addtime,shopid,arrears_amount,pay_password_is_set,user,user.userid,price,price.name,price.priceid,userid,");
		 sBuffer.append("mobile,user.headimg,nickname,headimg,amount,change,pcardid,points,status,parentid,");
		 sBuffer.append("consume_authorize,birthday,birthday.day,birthday.month,birthday.type,birthday.year,sex,home_address,home_phone,company,work_address,work_phone,shop_memo,");
		 sBuffer.append("custom_fields,value,arrears_is_allowed,pay_password_is_set");
	  final TreeMap<String, Object> map = new TreeMap<String, Object>();
	  map.put("fields", sBuffer.toString());
	  // memberid becomes the last path segment under /members/.
	  requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,"https://api.merchant-host.example:1442",
	    "/members/"+memberid, map, 0, new SYRequestCallback() {
	     @Override
	     public void onSuccess(BaseBack responseInfo) {
	    	Gson gson=new Gson();
	    	// Gson fills the regular fields. custom_fields is handled below, where its keys are
	    	// read one by one into a map.
	    	Member member=gson.fromJson(responseInfo.data, Member.class);
	    	try {
	    		JSONObject jsonObject=new JSONObject(responseInfo.data);
	    		// getString returns the nested object as text, which is parsed again into its own
	    		// JSONObject. A missing key or a value that is not an object throws JSONException
	    		// and skips the map.
	    		String custom_fields = jsonObject.getString("custom_fields");
	    		JSONObject customJsonObject = new JSONObject(custom_fields);
	    		//创建CardCustomMap
	    		Iterator<String> keys = customJsonObject.keys();
	    		Map<String, Object> customMap = new HashMap<String, Object>();
	    		// Each key is copied with its value as JSONObject returns it, so a value can be a
	    		// string, number, boolean, or nested JSON object or array. For custom_fields
	    		// {"color":"red","size":3} the map holds color to "red" and size to 3.
	    		while (keys.hasNext()) {
	    			String key = keys.next();
	    			customMap.put(key, customJsonObject.get(key));
	    		}
	    		member.setCustomMap(customMap);
			} catch (JSONException e) {
				// A member without custom_fields is still a member: it is delivered without a custom map.
				e.printStackTrace();
			}
	    	// The listener is called whether or not the custom map was attached.
	    	interface_GetMemberDetailByMemberId.onGetMemberDetailByMemberIdSuccess(member);
	     }

	     @Override
	     public void onFailure(ResponseError errorInfo) {
	  	   interface_GetMemberDetailByMemberId.onGetMemberDetailByMemberIdFailed(errorInfo.errorMessage);
	     }
	    });
	 }
	 
	 /***
	  * 查询会员
	  */
	 public void getMemberDetailsByMemberId(String fields,String memberid) {
		  final TreeMap<String, Object> map = new TreeMap<String, Object>();
		  // The caller chooses the fields. The custom map below is built only if the response
		  // holds custom_fields as a JSON object.
		  map.put("fields", fields);
		  requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,"https://api.merchant-host.example:1442",
		    "/members/"+memberid, map, 0, new SYRequestCallback() {
		     @Override
		     public void onSuccess(BaseBack responseInfo) {
		    	 String json=responseInfo.data;
		    	 Gson gson=new Gson();
		    	 Member member=gson.fromJson(json, Member.class);
		    	 // custom_fields is handled the same way as in the one-argument overload: a
		    	 // JSONException leaves the member without a custom map, and the member is still
		    	 // delivered.
		    	 try {
		    		 JSONObject jsonObject=new JSONObject(json);
		    		 String custom_fields = jsonObject.getString("custom_fields");
		    		 JSONObject customJsonObject = new JSONObject(custom_fields);
		    		 //创建CardCustomMap
		    		 Iterator<String> keys = customJsonObject.keys();
		    		 Map<String, Object> customMap = new HashMap<String, Object>();
		    		 while (keys.hasNext()) {
		    			 String key = keys.next();
		    			 customMap.put(key, customJsonObject.get(key));
		    		 }
		    		 member.setCustomMap(customMap);
		    	 } catch (JSONException e) {
		    		 e.printStackTrace();
		    	 }
		    	 interface_GetMemberDetailByMemberId.onGetMemberDetailByMemberIdSuccess(member);
		     }
		     
		     @Override
		     public void onFailure(ResponseError errorInfo) {
		    	 // Request failures pass only the error's message text to the listener.
		    	 interface_GetMemberDetailByMemberId.onGetMemberDetailByMemberIdFailed(errorInfo.errorMessage);
		     }
		    });
		 }
}
