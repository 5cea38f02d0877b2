/*
 * Employee record: shop, user and role each held both as an id and as an object, plus names,
 * mobile, job number, permissions, status, cashier flag, commission, description and add time.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class Employee implements Serializable {

	private static final long serialVersionUID = 1L;

	private String employeeid;
	private String shopid;
	/**
	 * shop and shopid are set separately; keeping them in step is the caller's job.
	 */
	private Shop shop;
	private String userid;
	/**
	 * user and userid are likewise independent; setting one leaves the other unchanged.
	 */
	private UserInfo user;
	private String nickname;
	private String name;
	private String mobile;
	private String number; // 工号
	private String roleid;
	/**
	 * role and roleid are likewise independent; setting one leaves the other unchanged.
	 */
	private Role role;
	/**
	 * Stored and returned as the same reference and null until set, so callers must check before
	 * iterating.
	 */
	private List<String> permissions;
	/**
	 * A bare int; this class defines no status values.
	 */
	private int status;
	private boolean cashier;
	/**
	 * Held as a long, so no fractional part is kept.
	 */
	private long commission;
	private String description;
	/**
	 * A long time value whose unit this class does not fix.
	 */
	private long addtime;

	public String getEmployeeid() {
		return employeeid;
	}

	public void setEmployeeid(String employeeid) {
		this.employeeid = employeeid;
	}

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

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	public List<String> getPermissions() {
		return permissions;
	}

	public void setPermissions(List<String> permissions) {
		this.permissions = permissions;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isCashier() {
		return cashier;
	}

	public void setCashier(boolean cashier) {
		this.cashier = cashier;
	}

	public long getCommission() {
		return commission;
	}

	public void setCommission(long commission) {
		this.commission = commission;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
}
