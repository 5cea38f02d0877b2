/*
 * Time-limited discount content: a type text, a list of strings and a list of
 * DiscountTimeLimitItem tiers.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class Content_DiscountTimeLimit implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private List<String> list;
	/**
	 * discounts is kept in the order given; nothing here sorts the tiers or removes duplicates.
	 */
	private List<DiscountTimeLimitItem> discounts;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	public List<DiscountTimeLimitItem> getDiscounts() {
		return discounts;
	}

	public void setDiscounts(List<DiscountTimeLimitItem> discounts) {
		this.discounts = discounts;
	}
}
