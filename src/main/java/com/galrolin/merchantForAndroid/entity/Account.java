/*
 * Serializable holder pairing a long amount with an int smsamount; both start at zero and are read
 * and written only through plain accessors.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Account implements Serializable{

	private long amount;
	private int smsamount;

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public int getSmsamount() {
		return smsamount;
	}

	public void setSmsamount(int smsamount) {
		this.smsamount = smsamount;
	}

}
