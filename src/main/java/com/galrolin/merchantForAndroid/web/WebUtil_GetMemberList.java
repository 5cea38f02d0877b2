/*
 * Fetches member lists from the /members endpoint and hands them to an Interface_GetMemberList
 * listener. Several public overloads build a query map from filters, fields, limit, skip, sort and
 * export, and each one passes it to onGetMemberList, which makes one GET and reports one page.
 * getAllMemberList walks pages instead: it resets the shared allMembers list and installs a
 * MySYRequestCallback that holds the paging position. Each successful page then either requests
 * the next page or reports the accumulated list. Both paths read the response data as a JSON
 * object with total and list keys.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取会员列表
 * 
 */
public class WebUtil_GetMemberList {

	private Interface_GetMemberList interface_GetMemberList;
	private RequestUtils requestUtils;
	/**
	 * Accumulates every page of one getAllMemberList run. It is replaced with a fresh list each
	 * time a run starts and is filled by MySYRequestCallback.
	 */
	private List<Member> allMembers = new ArrayList<>();
	private MySYRequestCallback mySYRequestCallback;

	public WebUtil_GetMemberList(Context context, Interface_GetMemberList interface_GetMemberList) {
		this.interface_GetMemberList = interface_GetMemberList;
		requestUtils = new RequestUtils(context);
	}

	public void getMemberList(String filters, String fields, int limit, int skip, String sort, int export) {
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("filters", filters);
		params.put("fields", fields);
		params.put("limit", limit);
		params.put("skip", skip);
		params.put("sort", sort);
		params.put("export", export);
		onGetMemberList(params);
	}

	/**
	 * Unlike the other overloads, this one leaves filters out entirely when it is null or empty,
	 * and it always sorts by "-uptime".
	 */
	public void getMemberList(String filters, String fields, int limit, int skip, int export) {
		TreeMap<String, Object> params = new TreeMap<>();
		if (!TextUtils.isEmpty(filters))
			params.put("filters", filters);
		params.put("fields", fields);
		params.put("limit", limit);
		params.put("skip", skip);
		params.put("sort", "-uptime");
		params.put("export", export);
		onGetMemberList(params);
	}

	public void getMemberList(String fields, int limit, int skip, String sort, int export) {
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("fields", fields);
		params.put("limit", limit);
		params.put("skip", skip);
		params.put("sort", sort);
		params.put("export", export);
		onGetMemberList(params);
	}

	/**
	 * Sends only fields and limit; skip, sort and export are omitted from the query.
	 */
	public void getMemberList(String fields, int limit) {
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("fields", fields);
		params.put("limit", limit);
		onGetMemberList(params);
	}

	/**
	 * Writes fields, limit, skip and export into the caller's own map, overwriting any existing
	 * values for those keys, so the caller's map still holds these entries after the call.
	 */
	public void getFoundMemberList(TreeMap<String, Object> params, String fields, int limit, int skip, int export) {
		params.put("fields", fields);
		params.put("limit", limit);
		params.put("skip", skip);
		params.put("export", export);
		onGetMemberList(params);
	}

	/**
	 * Starts a full fetch at the given skip, and limit is the page size for every request in the
	 * run.
	 */
	public void getAllMemberList(String fields, int limit, int skip) {
		allMembers = new ArrayList<>();
		mySYRequestCallback = new MySYRequestCallback(fields, limit, skip);
		requestAllMemberPage(fields, limit, skip);
	}

	private void requestAllMemberPage(String fields, int limit, int skip) {
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("fields", fields);
		params.put("limit", limit);
		params.put("skip", skip);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/members", params, 0, mySYRequestCallback);
	}

	public void onGetMemberList(TreeMap<String, Object> params) {
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/members", params, 0, new SYRequestCallback() {
			@Override
			public void onSuccess(BaseBack responseInfo) {
				List<Member> list_infos = new ArrayList<Member>();
				try {
					JSONObject data = new JSONObject(responseInfo.data);
					// A total of zero or less skips parsing, so the listener gets an empty list. A
					// missing total or list key raises JSONException, which is reported as a
					// failure instead.
					if (data.getInt("total") > 0) {
						list_infos = (List<Member>) new Gson().fromJson(data.getString("list"), new TypeToken<ArrayList<Member>>() {
						}.getType());
					}
				} catch (JSONException e) {
					interface_GetMemberList.onGetMemberListFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
					return;
				}
				interface_GetMemberList.onGetMemberListSuccess(list_infos);
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_GetMemberList.onGetMemberListFailed(errorInfo.errorMessage);
			}
		});
	}

	/**
	 * Holds the next page's skip and advances it by limit after each page. One instance serves
	 * every request of a getAllMemberList run.
	 */
	class MySYRequestCallback extends SYRequestCallback {
		int skip = 0;
		int limit = 0;
		String fields;

		public MySYRequestCallback(String fields, int limit, int skip) {
			this.skip = skip;
			this.fields = fields;
			this.limit = limit;
		}

		@Override
		public void onSuccess(BaseBack responseInfo) {
			List<Member> list_infos = new ArrayList<Member>();
			try {
				JSONObject data = new JSONObject(responseInfo.data);
				if (data.getInt("total") > 0) {
					list_infos = (List<Member>) new Gson().fromJson(data.getString("list"), new TypeToken<ArrayList<Member>>() {
					}.getType());
					allMembers.addAll(list_infos);
				}
				// Paging stops when the accumulated count reaches total or a page comes back
				// empty. The empty-page check ends the loop if the server returns fewer rows than
				// total states. Example: total 45, limit 20 and skip 0 give pages of 20, 20 and 5;
				// after the third page 45 is not greater than 45, so the listener receives all 45.
				if (data.getInt("total") > allMembers.size() && !list_infos.isEmpty()) {
					skip += limit;
					requestAllMemberPage(fields, limit, skip);
				} else {
					interface_GetMemberList.onGetMemberListSuccess(allMembers);
				}
			} catch (JSONException e) {
				// A parse failure on any page ends the run, and the members already collected are
				// not reported.
				interface_GetMemberList.onGetMemberListFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(ResponseError errorInfo) {
			interface_GetMemberList.onGetMemberListFailed(errorInfo.errorMessage);
		}
	}
}
