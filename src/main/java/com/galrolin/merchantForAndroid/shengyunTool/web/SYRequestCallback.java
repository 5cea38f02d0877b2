package com.galrolin.merchantForAndroid.shengyunTool.web;

/**
 * Receives the outcome of a request: either the parsed reply envelope or a ResponseError.
 */
public abstract class SYRequestCallback {
	public abstract void onSuccess(BaseBack paramBaseBack);

	public abstract void onFailure(ResponseError paramResponseError);
}
