/*
 * Serializable wrapper around one Balance and one Counts, both @Expose so a Gson that requires the
 * annotation serializes them; either may be null until set.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Before_Stat implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	private Balance balance;
	@Expose
	private Counts counts;

	public Balance getBalance() {
		return balance;
	}

	public void setBalance(Balance balance) {
		this.balance = balance;
	}

	public Counts getCounts() {
		return counts;
	}

	public void setCounts(Counts counts) {
		this.counts = counts;
	}

}
