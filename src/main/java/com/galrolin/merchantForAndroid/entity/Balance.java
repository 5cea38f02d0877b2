/*
 * Serializable pair of a long amount and a double discount, both marked @Expose so a Gson instance
 * that requires that annotation includes them; the two-argument constructor sets both, and the
 * no-argument one leaves both at zero.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Balance implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private long amount;
	@Expose
	private double discount;

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public long getAmount() {
		return amount;
	}

	/**
	 * Takes a float, so a value set here carries only float precision even though the field is a
	 * double.
	 */
	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public double getDiscount() {
		return discount;
	}

	public Balance(long amount, double discount) {
		this.amount = amount;
		this.discount = discount;
	}

	public Balance() {

	}

}
