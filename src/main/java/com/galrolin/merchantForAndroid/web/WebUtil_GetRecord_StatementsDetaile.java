/*
 * Fetches one order's detail from /records/{recordid}, requesting a long explicit list of fields,
 * and decodes the whole response data into a single Record_Statements for the listener. A Gson
 * syntax error is reported through the listener's failure method with ApiErrorHelper's generic
 * error. A request failure passes the ResponseError through unchanged.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRecord_StatementsDetaile;

import java.util.TreeMap;

/**
 * ClassName:WebUtil_GetRecord_StatementsDetaile 
 * @Description: 得到 订单详情
 */
public class WebUtil_GetRecord_StatementsDetaile {

	private Context context;
	private Interface_GetRecord_StatementsDetaile  interface_getRecord_statementsDetaile;
	private RequestUtils requestUtils;
	
	public WebUtil_GetRecord_StatementsDetaile(Context context,Interface_GetRecord_StatementsDetaile interface_getRecord_statementsDetaile) {
		this.context=context;
		this.interface_getRecord_statementsDetaile=interface_getRecord_statementsDetaile;
		requestUtils=new RequestUtils(context);
	}
	
	/**
	 * 得到 订单详情
	 * @param recordid
	 */
	public void onGetRecord_StatementsDetaile(String recordid){
		// Dotted names such as paylist.amount ask for nested members of related objects. Each
		// appended piece ends with a comma so the pieces join into one comma-separated list, and
		// only the last piece has none.
		StringBuffer fields=new StringBuffer();
		fields.append("activitys,activitys.name,activitys.activityid,activitys.discount,activitys.messages,activitys.oid,activitys.type,");
		fields.append("addtime,cash_device.name,paytime,recordid,employeeid,employee,employee.employeeid,");
		fields.append("employee.nickname,memo,name,");
		fields.append("sourceid,status,points,print_num,");
		fields.append("grantor,grantor.employeeid,grantor.name,");
		fields.append("paylist,paylist.amount,paylist.payment,paylist.specifications,paylist.unit,");
		fields.append("paylist.pay_typeid,paylist.pay_type_tag,paylist.package_name,paylist.pay_type,source_type,");
		fields.append("paylist.commodity_name,paylist.commodity_type,");
		fields.append("paylist.num,paylist.is_num,paylist.refund_deduction_unit,");
		fields.append("paylist.type,paylist.refund_num,paylist.deduction,");
		fields.append("paylist.package_discount,paylist.commodity_name,");
		fields.append("memberid,member,member.memberid,member.nickname,");
		fields.append("total,total_discount,total_payment,");
		fields.append("verify,paylist.refund_payment,paylist.rest,paylist.rest_moling," +
				"paylist.transaction_id,");
		fields.append("verify.name,verify.type,");
		fields.append("paylist.before_num,paylist.before_payment,");
		fields.append("paylist.cardid,paylist.oid,paylist.productid,");
		fields.append("profit");
		
		
		TreeMap<String, Object> map=new TreeMap<String, Object>();
		// The request names every member it wants through this single "fields" parameter, and no
		// other query parameters are sent.
		map.put("fields", fields.toString());
		// The recordid is appended to the path as given, without encoding here, so it must already
		// be a valid path segment.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.shop.example:1442", "/records/"+recordid, map, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					
					// Gson maps the data text straight onto Record_Statements; for a single record
					// no "total"/"list" wrapper is expected, unlike the list endpoints.
					Record_Statements record_Statements=new Gson().fromJson(responseInfo.data, Record_Statements.class);
					interface_getRecord_statementsDetaile.on_GetRecord_StatementsDetaileSuccess(record_Statements);
				} catch (JsonSyntaxException e) {
					// On malformed data the listener's failure method receives ApiErrorHelper's
					// generic error object instead of a record.
					interface_getRecord_statementsDetaile.on_GetRecord_StatementsDetaileFailde(ApiErrorHelper.getErrorInfo());
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_getRecord_statementsDetaile.on_GetRecord_StatementsDetaileFailde(errorInfo);
			}
		});
	}
}
