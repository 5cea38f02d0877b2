/*
 * Response holder with an int code and a data payload kept as raw text for the caller to parse.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class BaseBackJson implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code;
	private String data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
