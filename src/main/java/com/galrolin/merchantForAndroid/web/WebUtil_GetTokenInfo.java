/*
 * Resolves a token string into the action it stands for and, for authorization tokens, the record
 * that action concerns. onGetTokenInfo puts the token into a path template and sends a GET with no
 * parameters. The callback reads extras.type; when it is auth, it splits extras.auth_type on '-'
 * and uses the first part to decide whether extras.obj is parsed as Record_Statements, Record or
 * Shift. The listener receives type, auth_type and that object, or an error message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.entity.Shift;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetTokenInfo;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the listener and the request helper, and each call builds its own request, so one
 * instance can serve several lookups.
 */
public class WebUtil_GetTokenInfo {

	private Interface_GetTokenInfo interface_GetTokenInfo;
	private RequestUtils requestUtils ;

	public WebUtil_GetTokenInfo(Context context,Interface_GetTokenInfo interface_GetTokenInfo){
		this.interface_GetTokenInfo = interface_GetTokenInfo;
		this.requestUtils = new RequestUtils(context);
	}

	/**
	 * 通过token值获取token信息
	 */
	public void onGetTokenInfo(String token){
		// Left empty because the token travels in the path only.
		TreeMap<String, Object> map = new TreeMap<String, Object>();

		// Every occurrence of the :token placeholder in the template is replaced by the token
		// text.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant-service.example:1442", DataConst.WEB_FUNCTION_GETTOKENINFO.replace(":token", token), map, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// Both strings default to empty and o to null. A non-auth token therefore
						// reports its type, an empty auth_type and a null object.
						String type = "";   //token.extras.type
						String auth_type = "";     //token.extras.auth_type
						Object o = null;
						try {
							JSONObject json = new JSONObject(responseInfo.data);
							// token.extras.type
							String extras = json.getString("extras");
							// extras arrives as a string holding JSON, so it is parsed a second
							// time to reach type, auth_type and obj.
							JSONObject json_extras = new JSONObject(extras);
							type = json_extras.getString("type"); 
							// 等于auth就是授权
							if ("auth".equals(type)) {
								auth_type = json_extras.getString("auth_type"); 
								// Only the text before the first '-' selects the object type; for
								// example, refund-abc gives refund. Without a '-', the whole
								// string is used.
								String[] auth_type_sp = auth_type.split("-");
								
								// split drops trailing empty strings, so an auth_type made only of
								// dashes, such as "--", yields an empty array and skips the
								// lookup.
								if (0 < auth_type_sp.length) {
									String a_type = auth_type_sp[0];
									// 反结帐
								    if ("antibookkeeping".equals(a_type)) {
								    	// antibookkeeping, refund, partRefund, discount, arrears
								    	// and commoditydiscount all parse obj as
								    	// Record_Statements.
								    	o = new Gson().fromJson(json_extras.getString("obj"), Record_Statements.class);
									}
								    // 退货
								    else if ("refund".equals(a_type)) {
								    	o = new Gson().fromJson(json_extras.getString("obj"), Record_Statements.class);
									} 
								    // 部分退货
								    else if("partRefund".equals(a_type)){
								    	o = new Gson().fromJson(json_extras.getString("obj"), Record_Statements.class);
								    }
								    // 折扣,欠款,商品折扣
								    else if ("discount".equals(a_type) ||
								    		"arrears".equals(a_type) ||
								    		"commoditydiscount".equals(a_type)) {
								    	o = new Gson().fromJson(json_extras.getString("obj"), Record_Statements.class);
									} 
								    // 清空欠款优惠额
								    else if ("clear_arrears_discount".equals(a_type)) {
								    	// clear_arrears_discount and quick_refund parse obj as
								    	// Record instead.
								    	o = new Gson().fromJson(json_extras.getString("obj"), Record.class);
									} 
								    // 快速退货
								    else if ("quick_refund".equals(a_type)) {
								    	o = new Gson().fromJson(json_extras.getString("obj"), Record.class);
									} 
								    // 交班
								    else if ("shift".equals(a_type)) {
								    	 // An unrecognised first part leaves o null, and success
								    	 // is still reported.
								    	 o = new Gson().fromJson(json_extras.getString("obj"), Shift.class);
									}
								}
								
							}
						} catch (JSONException e) {
							// A missing extras or type key lands here, and so does a missing
							// auth_type or obj on an auth token. Success is then not reported.
							interface_GetTokenInfo.onGetTokenInfoFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
							return;
						}
						

						// Reached for every token whose extras parse, whether it is an auth token
						// or not.
						interface_GetTokenInfo.onGetTokenInfoSuccess(type,auth_type,o);
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_GetTokenInfo.onGetTokenInfoFailde(errorInfo.errorMessage);
					}
				});



	}
}
