/*
 * Splits a raw reply string into a BaseBackJson code and data pair, and builds the signed
 * parameter map for the '/utils/img/addimg' path. The map builders cast the application Context to
 * GlobalInfo to read the device id, and one of them also reads the current user there.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.BaseBackJson;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CommonUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.MD5Utils;
import com.galrolin.merchantForAndroid.shengyunTool.web.RequestParamCreator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebUtils {

	public BaseBackJson resolveBaseBackString(String str_back) {
		BaseBackJson baseBack_info = null;
		// Both 'code' and 'data' are read before either is set, so a missing key or malformed
		// string leaves the returned object with neither set. The exception is printed and
		// swallowed, and the object created first is still returned.
		try {
			baseBack_info = new BaseBackJson();
			JSONObject json = new JSONObject(str_back);
			int code = json.getInt("code");
			String data = json.getString("data");
			baseBack_info.setCode(code);
			baseBack_info.setData(data);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return baseBack_info;
	}

	/**
	 * 获取map(存放每个key所对应的value)
	 */
	public Map<String, Object> getJsonStrToUpload(UserInfo mUserInfo,
			Context context) {
		GlobalInfo globalInfo = (GlobalInfo) context.getApplicationContext();
		String timemill = CommonUtils.getSystemTimestamp(context);

		Map<String, Object> maps = new HashMap<String, Object>();

		maps.put("appuser", mUserInfo.getUserid());
		maps.put("macaddr", globalInfo.getUNIQUEID() + "android_merchant");
		maps.put("timestamp", timemill + "");
		RequestParamCreator creator = new RequestParamCreator();
		// The sign is computed from appuser, macaddr and timestamp together with the path and
		// DataConst.TOKEN, then MD5-hashed and only then added, so it is not part of its own
		// input.
		String forSign = MD5Utils.md5(creator.createSign(
				"/utils/img/addimg", maps, DataConst.TOKEN));
		maps.put("sign", forSign);
		return maps;
	}

	/**
	 * 获取map(存放每个key所对应的value)
	 */
	public Map<String, Object> getJsonStrToUpload(Context context) {
		GlobalInfo globalInfo = (GlobalInfo) context.getApplicationContext();
		String timemill = CommonUtils.getSystemTimestamp(context);
		// Same as the overload above, except the user comes from GlobalInfo.getCurrentUserInfo
		// rather than from the caller.
		UserInfo mUserInfo = ((GlobalInfo) context.getApplicationContext())
				.getCurrentUserInfo();

		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("appuser", mUserInfo.getUserid());
		maps.put("macaddr", globalInfo.getUNIQUEID() + "android_merchant");
		maps.put("timestamp", timemill + "");
		RequestParamCreator creator = new RequestParamCreator();
		String forSign = MD5Utils.md5(creator.createSign(
				"/utils/img/addimg", maps, DataConst.TOKEN));
		maps.put("sign", forSign);
		return maps;
	}

}
