/*
 * Deprecated serializable holder of one int status value, with a fixed serialVersionUID of 1L.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

@Deprecated
public class VerifyStatus implements Serializable{
	private static final long serialVersionUID = 1L;
	private int sataus;

	public int getSataus() {
		return sataus;
	}

	public void setSataus(int sataus) {
		this.sataus = sataus;
	}
}
