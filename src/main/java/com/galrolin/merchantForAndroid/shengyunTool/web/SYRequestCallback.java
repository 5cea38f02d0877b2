/*
 * Callback contract for requests: a parsed BaseBack on success, a ResponseError otherwise.
 */
package com.galrolin.merchantForAndroid.shengyunTool.web;

public abstract class SYRequestCallback {
	public abstract void onSuccess(BaseBack baseBack);

	public abstract void onFailure(ResponseError errorInfo);
}
