/*
 * Holds a reply's code, data string and ts value, filled by parseBaseBack.
 */
package com.galrolin.merchantForAndroid.shengyunTool.web;

public class BaseBack {
	public int code;
	public String data;
	public long ts;
}
