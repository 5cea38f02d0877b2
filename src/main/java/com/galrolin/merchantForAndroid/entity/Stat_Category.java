package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Stat_Category implements Serializable {

	private static final long serialVersionUID = 1L;

	private Category category;
	private long s_time;
	private long e_time;
	private double num;
	private long amount;

	public Category getCategory() {
		return category;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public long getS_time() {
		return s_time;
	}

	public void setS_time(long s_time) {
		this.s_time = s_time;
	}

	public long getE_time() {
		return e_time;
	}

	public void setE_time(long e_time) {
		this.e_time = e_time;
	}

	public double getNum() {
		return num;
	}

	public void setNum(double num) {
		this.num = num;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}
}
