package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class VasItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String vasid;
	private String info;
	private long price;
	private long cost_price;

	public String getVasid() {
		return vasid;
	}

	public void setVasid(String vasid) {
		this.vasid = vasid;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public long getCost_price() {
		return cost_price;
	}

	public void setCost_price(long cost_price) {
		this.cost_price = cost_price;
	}
}
