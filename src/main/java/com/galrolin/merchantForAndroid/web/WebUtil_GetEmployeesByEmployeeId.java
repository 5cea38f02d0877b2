/*
 * Loads the details of one employee by id and reports them to an
 * Interface_GetEmployeesByEmployeeId listener. The id becomes the last path segment under
 * /employees/ and a fixed field list is requested. The callback turns the response data straight
 * into one Employee.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetEmployeesByEmployeeId;

import java.util.TreeMap;

public class WebUtil_GetEmployeesByEmployeeId {
	 private Interface_GetEmployeesByEmployeeId interface_GetEmployeesByEmployeeId;
	 private Context context;
	 private RequestUtils requestUtils;
	 
	 public WebUtil_GetEmployeesByEmployeeId(Context context, Interface_GetEmployeesByEmployeeId interface_GetEmployeesByEmployeeId) {
		 this.context=context;
		 this.interface_GetEmployeesByEmployeeId=interface_GetEmployeesByEmployeeId;
		 requestUtils = new RequestUtils(context);
	}
	 
	 /***
	  * 根据员工Id获取员工详细信息
	  * @param employeeid 员工Id
	  */
	 public void getEmployeesByEmployeeId(String employeeid) {
	  TreeMap<String, Object> map = new TreeMap<String, Object>();
	  // The field list is fixed here and callers cannot choose fields, unlike getEmployeeList.
	  // Dotted names such as role.name and user.mobile request values from nested objects.
	  map.put("fields", "employeeid,nickname,roleid,"+
			  			"status,role.name,mobile,user.mobile,"+
	  					"description,expire,number,type");
	  
	  // employeeid is added to the path by plain string concatenation, so a null id becomes the
	  // text null in the path.
	  requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant-host.example:1442",
			  "/employees/"+employeeid, map, 0, new SYRequestCallback() {
	     @Override
	     public void onSuccess(BaseBack responseInfo) {
	      try {
	    	  Gson gson = new Gson();
	    	  // The whole data string is the employee object itself, not a wrapper holding total
	    	  // and list as in the list endpoints.
	    	  Employee employee=gson.fromJson(responseInfo.data, Employee.class);
	       interface_GetEmployeesByEmployeeId.onGetEmployeesByEmployeeIdSuccess(employee);
	      } catch (JsonSyntaxException e) {
	       // Malformed JSON is reported to the listener with the DATA_ANALYSIS_ERROR message
	       // instead of leaving the callback as an exception.
	       interface_GetEmployeesByEmployeeId
	         .onGetEmployeesByEmployeeIdFailde(ApiErrorHelper
	           .getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
	       e.printStackTrace();
	      } 

	     }

	     @Override
	     public void onFailure(ResponseError errorInfo) {
	      // Request failures pass only the error's message text to the listener.
	      interface_GetEmployeesByEmployeeId.onGetEmployeesByEmployeeIdFailde(errorInfo.errorMessage);
	     }
	    });
	 }
}
