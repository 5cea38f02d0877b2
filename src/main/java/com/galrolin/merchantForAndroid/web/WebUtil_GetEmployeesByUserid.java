/*
 * Collects the employee records at the path built from DataConst.WEB_PATH_GET_EMPLOYEES by
 * requesting pages of 100 until the reported total is reached. It then hands the whole list to an
 * Interface_GetEmployeesByUserid listener at once. onGetEmployeesByUserid resets the collected
 * list and the skip offset and starts the first request. Each successful page is added to the
 * list, and while more remain the callback calls sendRequest again with skip moved forward by
 * limit. The list and the offset are fields shared by all pages of one fetch.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetEmployeesByUserid;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class WebUtil_GetEmployeesByUserid {
	 private Interface_GetEmployeesByUserid interface_GetEmployeesByUserid;
	 private Context context;
	 private RequestUtils requestUtils;
	 /**
	  * Holds the pages collected across repeated sendRequest calls. It is created only in
	  * onGetEmployeesByUserid, so that method must run before any page arrives.
	  */
	 private List<Employee> listEmps;
	 public WebUtil_GetEmployeesByUserid(Context context,
	   Interface_GetEmployeesByUserid interface_GetEmployeesByUserid) {
	  super();
	  this.context = context;
	  this.interface_GetEmployeesByUserid = interface_GetEmployeesByUserid;
	  requestUtils = new RequestUtils(context);
	 }
	 
	 /**
	  * Starts a fetch. Resetting listEmps and skip before the first request keeps results from an
	  * earlier fetch out of this one.
	  */
	 public void onGetEmployeesByUserid() {
		 listEmps=new ArrayList<Employee>();
		 skip=0;
		 sendRequest();
	 }
	 /**
	  * Page size, used both as the limit parameter and as the step added to skip after each page.
	  */
	 private int limit=100;
	 private int skip=0;
	 /**
	  * 发送网络请求
	  */
	 private void sendRequest() {
	  StringBuffer fields = new StringBuffer();
	  // Dotted names request the nested role, shop, shop.shop_verify and user objects along with
	  // the employee's own fields.
	  fields.append("employeeid,expire,cashier,nickname,roleid,shopid,status,userid,permissions,");
	  fields.append("role,role.roleid,role.name,role.shopid,role.permissions,");
	  fields.append("shop,shop.business_licence_img,shop.city,shop.city_name,shop.corporation_idcard,shop.corporation_idcard_img_back,");
	  fields.append("shop.corporation_idcard_img_front,shop.corporation_name,shop.district,shop.district_name,shop.location,shop.forbid_enter,");
	  fields.append("shop.addtime,shop.uptime,shop.parentid,shop.phone,shop.province,shop.province_name,shop.review_memo,shop.shop_logo,shop.images,");
	  fields.append("shop.shop_verify,shop.shop_verify.business_license,shop.shop_verify.business_license_img,shop.shop_verify.content,shop.shop_verify.credentials,shop.shop_verify.expiry,");
	  fields.append("shop.shop_verify.face,shop.shop_verify.idcard,shop.shop_verify.idcard_back,shop.shop_verify.idcard_front,shop.shop_verify.msg,");
	  fields.append("shop.shop_verify.name,shop.shop_verify.real_name,shop.shop_verify.status,shop.shop_verify.title,");
	  fields.append("shop.shop_name,shop.shop_qrcode,shop.shop_type1,shop.shop_type1_name,shop.shop_type2,shop.shop_type2_name,");
	  fields.append("shop.shopdes,shop.shopid,shop.status,shop.userid,shop.vcardimg_back,shop.vcardimg_front,shop.address,shop.size,");
	  fields.append("user,user.headimg,user.mobile,user.idcard,user.nickname,user.sex,user.token,user.userid,shop.expire");
	  TreeMap<String, Object> map = new TreeMap<String, Object>();
	  map.put("fields", fields.toString());
	  map.put("skip", skip);
	  map.put("limit", limit);
	  // The path comes from DataConst.WEB_PATH_GET_EMPLOYEES, with its :userid placeholder
	  // replaced by DataConst.APPUSER.
	  requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant-host.example:1442",
	    DataConst.WEB_PATH_GET_EMPLOYEES.replace(":userid", DataConst.APPUSER), map, 0, new SYRequestCallback() {
	     @Override
	     public void onSuccess(BaseBack responseInfo) {
	      List<Employee> liEmployees = new ArrayList<Employee>();
	      try {
	       JSONObject data = new JSONObject(responseInfo.data);
	       Gson gson = new Gson();
	       liEmployees = gson.fromJson(data.getString("list"),new TypeToken<ArrayList<Employee>>() {}.getType());
	       // Each page is added before the stop test, so listEmps.size() counts every record
	       // fetched so far.
	       listEmps.addAll(liEmployees);
	       // Another page is requested only while the last page was non-empty and total is still
	       // larger than the count collected. The empty-page check ends the loop if the server
	       // reports more than it delivers. Example with total 250: the pages at skip 0 and 100
	       // bring the count to 100 and then 200, both below 250. The page at skip 200 returns 50,
	       // which makes 250 and delivers the list.
	       if (!liEmployees.isEmpty() && data.getInt("total") > listEmps.size()) {
	    	   skip+=limit;
	    	   sendRequest();
	       } else {
	    	   interface_GetEmployeesByUserid.onGetEmployeesByUseridSuccess(listEmps);
	       }
	      } catch (Exception e) {
	       interface_GetEmployeesByUserid
	         .onGetEmployeesByUseridFailed(ApiErrorHelper
	           .getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
	       e.printStackTrace();
	      }
	     }

	     @Override
	     public void onFailure(ResponseError errorInfo) {
	      // A failed page ends the whole fetch. Earlier pages stay in listEmps, but the listener
	      // gets only the error message.
	      interface_GetEmployeesByUserid
	        .onGetEmployeesByUseridFailed(errorInfo.errorMessage);
	     }
	    });
	 }
}
