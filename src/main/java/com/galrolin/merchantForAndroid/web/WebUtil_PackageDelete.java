/*
 * Deletes one package with a DELETE to /packages/{packageid} and tells the Interface_PackageDelete
 * listener which id was removed or why the request failed.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_PackageDelete;

import java.util.TreeMap;

public class WebUtil_PackageDelete {
	private RequestUtils requestUtils;
	private Interface_PackageDelete interface_PackageDelete;
	public WebUtil_PackageDelete(Context c, Interface_PackageDelete interface_PackageDelete){
		this.interface_PackageDelete = interface_PackageDelete;
		requestUtils = new RequestUtils(c);
	}

	/**
	 * The id is used both in the path and in the map; success ignores the response body and echoes
	 * back the packageid argument captured by the anonymous callback, while failure passes only
	 * the errorMessage string.
	 */
	public void onDeletePackage(String packageid){
		TreeMap<String, Object> treeMap = new TreeMap<>();
		treeMap.put("packageid", packageid);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE, "https://api.merchant.example:1442", "/packages/"+packageid, treeMap, 0, new SYRequestCallback() {
			@Override
			public void onSuccess(BaseBack responseInfo) {
				interface_PackageDelete.onPackageDeleteSuccess(packageid);
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_PackageDelete.onPackageDeleteFailed(errorInfo.errorMessage);
			}
		});
	}

}
