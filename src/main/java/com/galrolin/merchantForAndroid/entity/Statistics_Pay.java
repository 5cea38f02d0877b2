package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Statistics_Pay implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private int tag; // 0 计入收入
	private long amount;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}
}
