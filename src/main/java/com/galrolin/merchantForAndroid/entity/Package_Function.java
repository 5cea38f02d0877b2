/*
 * Bundles four package features (balance, counts, discount, times), each paired with a boolean
 * flag that says whether it is on, and implements Serializable so the whole bundle serializes
 * together. Flags and feature objects have separate setters, so a flag can be true while its
 * object is still null, or the reverse.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class Package_Function implements Serializable{

	private boolean is_balance;
	private boolean is_counts;
	private boolean is_discount;
	private boolean is_times;
	private Balance balance;
	/**
	 * Counts is the only feature held as a list, so it can hold several entries; getCounts returns
	 * the stored list reference itself, so changes made through it change this object.
	 */
	private List<Counts> counts;
	private Discount discount;
	private Times times;

	public Times getTimes() {
		return times;
	}

	public void setTimes(Times times) {
		this.times = times;
	}



	public boolean is_balance() {
		return is_balance;
	}

	public void setIs_balance(boolean is_balance) {
		this.is_balance = is_balance;
	}

	public boolean is_counts() {
		return is_counts;
	}

	public void setIs_counts(boolean is_counts) {
		this.is_counts = is_counts;
	}

	public boolean is_discount() {
		return is_discount;
	}

	public void setIs_discount(boolean is_discount) {
		this.is_discount = is_discount;
	}

	public boolean is_times() {
		return is_times;
	}

	public void setIs_times(boolean is_times) {
		this.is_times = is_times;
	}

	public Balance getBalance() {
		return balance;
	}

	public void setBalance(Balance balance) {
		this.balance = balance;
	}


	public List<Counts> getCounts() {
		return counts;
	}

	public void setCounts(List<Counts> counts) {
		this.counts = counts;
	}

	public Discount getDiscount() {
		return discount;
	}

	public void setDiscount(Discount discount) {
		this.discount = discount;
	}


}
