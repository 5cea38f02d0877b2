/*
 * Records one operation on a member: the shop and employee that performed it, the op name, the
 * field changes as FieldUpdate entries, an optional card and memo, and a timestamp. Shop, employee
 * and member each appear twice, once as an id string and once as a nested object, and the two are
 * set independently.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Member_History implements Serializable {

	private static final long serialVersionUID = 1L;

	private String shopid;
	private Shop shop;
	private String employeeid;
	private Employee employee;
	private String memberid;
	private Member member;
	private String op;
	/**
	 * Each entry gives a field name with its before and after values. The list is null until set.
	 */
	private List<FieldUpdate> update;
	private Card card;
	private String memo;
	/**
	 * Gson maps the JSON key addtime onto the camel-case field addTime, so renaming the Java field
	 * does not change the wire name.
	 */
	@SerializedName("addtime") // the history request asks for "addtime"
	private long addTime;

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public Shop getShop() {
		return shop;
	}

	public void setShop(Shop shop) {
		this.shop = shop;
	}

	public String getEmployeeid() {
		return employeeid;
	}

	public void setEmployeeid(String employeeid) {
		this.employeeid = employeeid;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public String getOp() {
		return op;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public List<FieldUpdate> getUpdate() {
		return update;
	}

	public void setUpdate(List<FieldUpdate> update) {
		this.update = update;
	}

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}
}
