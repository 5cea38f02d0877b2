package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Stockbill_Type implements Serializable {

	private static final long serialVersionUID = 1L;

	private String stockbill_typeid;
	private String name;
	private int bill_type;

	public String getStockbill_typeid() {
		return stockbill_typeid;
	}

	public void setStockbill_typeid(String stockbill_typeid) {
		this.stockbill_typeid = stockbill_typeid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getBill_type() {
		return bill_type;
	}

	public void setBill_type(int bill_type) {
		this.bill_type = bill_type;
	}
}
