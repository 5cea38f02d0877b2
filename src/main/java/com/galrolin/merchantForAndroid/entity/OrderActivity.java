/*
 * Describes one promotion activity as applied to an order: its id, name, type and status, the
 * price and discount amounts, text messages and the covered items. The same type goes out in
 * RequestOrderActivity.activitys and comes back in ResponseOrderActivity's MessageBean.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class OrderActivity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String activityid;
	private String name;
	private String type;
	private int status;
	private String oid;
	/**
	 * Price and discount are plain longs that read 0 when never set, which cannot be told apart
	 * from a real zero.
	 */
	private long price;
	private long discount;
	private String message;
	/**
	 * Unlike the single message string, this is a list, and it is null when never set.
	 */
	private List<String> discount_message;
	private List<OrderActivityItem> items;

	public String getActivityid() {
		return activityid;
	}

	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public long getDiscount() {
		return discount;
	}

	public void setDiscount(long discount) {
		this.discount = discount;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<String> getDiscount_message() {
		return discount_message;
	}

	public void setDiscount_message(List<String> discount_message) {
		this.discount_message = discount_message;
	}

	public List<OrderActivityItem> getItems() {
		return items;
	}

	public void setItems(List<OrderActivityItem> items) {
		this.items = items;
	}
}
