/*
 * Carries an error code, message and data string for failure callbacks.
 */
package com.galrolin.merchantForAndroid.shengyunTool.web;

public class ResponseError {
	public int errorCode;
	public String errorMessage;
	public String data;
}
