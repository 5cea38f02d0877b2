/*
 * Reply with an int code and a message text; no code value is given any meaning in this class.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class CombosCheckResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
