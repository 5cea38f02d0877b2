/*
 * Serializable holder of an int status and two long values, moling and rest_moling, each exposed
 * through a getter and setter with no checks. Unlike Balance, none of its fields carries @Expose.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class CashConfig implements Serializable {

	private static final long serialVersionUID = 1L;
	private int status;
	private long moling;
	private long rest_moling;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getMoling() {
		return moling;
	}

	public void setMoling(long moling) {
		this.moling = moling;
	}

	public long getRest_moling() {
		return rest_moling;
	}

	public void setRest_moling(long rest_moling) {
		this.rest_moling = rest_moling;
	}

}
