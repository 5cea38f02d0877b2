/*
 * Copies resultStatus and result out of a string map once, in the constructor. There are no
 * setters, so the values stay fixed afterwards.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * Alipay's answer map, read by key.
 */
public class PayResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String resultStatus;
	private String result;

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}


	public PayResult(Map<String, String> rawResult) {
		// A null map leaves both fields null instead of throwing.
		if (rawResult == null) {
			return;
		}
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
	}
}
