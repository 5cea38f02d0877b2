/*
 * Builds signed request parameters for web calls. Each create method joins the web function name,
 * the parameter map as rendered by SortFieldUtil, and either DataConst.TOKEN or a fixed app-level
 * constant. It hashes that string with MD5Utils.md5, stores the hash under "sign" in the same map,
 * and renders the map as a GET string or a POST name-value list. parseBaseBack reads the code,
 * data and ts fields of a JSON reply.
 */
package com.galrolin.merchantForAndroid.shengyunTool.web;

import android.util.Log;

import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.shengyunTool.assit.MD5Utils;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RequestParamCreator {
	private SortFieldUtil sortUtil;

	public RequestParamCreator() {
		this.sortUtil = new SortFieldUtil();
	}

	/**
	 * The caller's map is changed: "sign" is added to it, so the map must be mutable, and the key
	 * is still there after the call returns.
	 */
	public String createStrParam_forAppUserGet(String webFunctionName, Map<String, Object> map) {
		String sign_str = createSign(webFunctionName, map, DataConst.TOKEN);
		String forSign = MD5Utils.md5(sign_str);
		map.put("sign", forSign);
		return this.sortUtil.createStrParam_getStyle(map);
	}

	public String createStrParam_forAppKeyGet(String webFunctionName, Map<String, Object> map) {
		String sign_str = createSign(webFunctionName, map, "YOUR_APP_SECRET");
		String forSign = MD5Utils.md5(sign_str);
		map.put("sign", forSign);
		return this.sortUtil.createStrParam_getStyle(map);
	}

	public ArrayList<BasicNameValuePair> createPairListParam_forAppUserPost(String webFunctionName, Map<String, Object> map) {
		String sign_str = createSign(webFunctionName, map, DataConst.TOKEN);
		String forSign = MD5Utils.md5(sign_str);
		map.put("sign", forSign);
		return this.sortUtil.createPairListParam_postStyle(map);
	}

	public ArrayList<BasicNameValuePair> createPairListParam_forAppKeyPost(String webFunctionName, Map<String, Object> map) {
		String sign_str = createSign(webFunctionName, map, "YOUR_APP_SECRET");
		String forSign = MD5Utils.md5(sign_str);
		map.put("sign", forSign);
		return this.sortUtil.createPairListParam_postStyle(map);
	}

	/**
	 * Any earlier "sign" is removed first so that re-signing a map never hashes its old signature.
	 * For example, createSign("list", map, t) returns "list", then the map text from sortUtil,
	 * then t.
	 */
	public String createSign(String webFunctionName, Map<String, Object> map, String tokenOrSecret) {
		if (map.containsKey("sign")) {
			map.remove("sign");
		}

		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(webFunctionName);
		strBuilder.append(this.sortUtil.toStringBySort_WithoutNoneValue(map));
		strBuilder.append(tokenOrSecret);
		return strBuilder.toString();
	}

	/**
	 * The object is created before parsing starts. On malformed JSON or a missing key the error is
	 * logged, and a BaseBack holding only the fields read so far is returned; the method never
	 * returns null.
	 */
	public BaseBack parseBaseBack(String responseResult) {
		BaseBack backInfo = null;
		try {
			backInfo = new BaseBack();
			JSONObject json = new JSONObject(responseResult);
			backInfo.code = json.getInt("code");
			backInfo.data = json.getString("data");
			backInfo.ts = json.getLong("ts");
		} catch (Exception e) {
			Log.e("parseBaseBack", e.toString());
		}

		return backInfo;
	}
}
