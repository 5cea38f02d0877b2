/*
 * Carries the data sent with an order-activity request: shop, member and order ids, a pick flag,
 * the order's OrderItems, and the activities already chosen as OrderActivity entries.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class RequestOrderActivity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String shopid;
	private String memberid;
	private String orderid;
	private boolean pick;
	/**
	 * The element type here is OrderItems, while ResponseOrderActivity's MessageBean lists
	 * OrderItem; the two names refer to different classes.
	 */
	private List<OrderItems> orderitems;
	private List<OrderActivity> activitys;

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public boolean isPick() {
		return pick;
	}

	public void setPick(boolean pick) {
		this.pick = pick;
	}

	public List<OrderItems> getOrderitems() {
		return orderitems;
	}

	public void setOrderitems(List<OrderItems> orderitems) {
		this.orderitems = orderitems;
	}

	public List<OrderActivity> getActivitys() {
		return activitys;
	}

	public void setActivitys(List<OrderActivity> activitys) {
		this.activitys = activitys;
	}
}
