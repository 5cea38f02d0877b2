/*
 * Asks the server for a token tied to an authorisation request and returns the token string to the
 * Interface_TokenAdd listener. onTokenAdd packs the shop, employee, auth type and a
 * caller-supplied object into a JSON 'extras' string next to a timeout. It then posts them and
 * reads the 'token' field from the reply. A reply it cannot read is reported with the data
 * analysis error message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_TokenAdd;

import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_TokenAdd {

	private RequestUtils requestUtils;
	private Interface_TokenAdd interface_TokenAdd;

	public WebUtil_TokenAdd(Context context, Interface_TokenAdd interface_TokenAdd) {
		requestUtils = new RequestUtils(context);
		this.interface_TokenAdd = interface_TokenAdd;
	}

	public void onTokenAdd(String shopid, String employeeid, String auth_type,
			Object object, String timeout) {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("timeout", timeout);
		// Gson serialises extras into one JSON string, so every value here, obj included, travels
		// inside the single 'extras' parameter rather than as separate fields.
		HashMap<String, Object> extras = new HashMap<>();
		extras.put("shopid", shopid);
		extras.put("employeeid", employeeid);
		extras.put("type", "auth");
		extras.put("auth_type", auth_type);
		// auth_type may hold several types joined by '-'. For example, 'discount-quick_refund'
		// splits into two segments, and 'discount' is met first, so orderid becomes the source id.
		// If no segment matches, extras gets no orderid key.
		String[] auth_type_sp = auth_type.split("-");
		// the first matching segment of auth_type determines orderid
		for (int i = 0; i < auth_type_sp.length; i++) {
			String a_type = auth_type_sp[i];
			if ("quick_refund".equals(a_type)) {
				extras.put("orderid", "");
				break;
			} else if("discount".equals(a_type) || "arrears".equals(a_type) || "commoditydiscount".equals(a_type) || "antibookkeeping".equals(a_type) || "refund".equals(a_type) || "partRefund".equals(a_type)){
				// For these types the object must be a Record_Statements, or the cast throws
				// ClassCastException.
				extras.put("orderid", ((Record_Statements)object).getSourceid());
				break;
			}
		}
		extras.put("obj", object);
		map.put("extras", new Gson().toJson(extras));
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442", "/utils/token/add", map,
				0, new SYRequestCallback() {
					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.data);
							// A reply without a 'token' string makes getString throw
							// JSONException, which is handled as a parse failure.
							String token = jsonObject.getString("token");
							interface_TokenAdd.onTokenAddSuccess(token);
						} catch (JSONException e) {
							interface_TokenAdd.onTokenAddFaield(ApiErrorHelper
									.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_TokenAdd
								.onTokenAddFaield(errorInfo.errorMessage);
					}
				});
	}

}
