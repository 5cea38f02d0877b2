/*
 * Carries one statistics record: mobile, active and regist as strings, a pay type list of
 * unspecified shape, an Employee, a public data array and six money amounts. Each amount is stored
 * as a raw Float through its setter and read back as text, with the getter dividing by 100 and
 * passing the result to CommonMethod.formatToString.
 */
package com.galrolin.merchantForAndroid.entity;

import com.galrolin.merchantForAndroid.commons.CommonMethod;

public class JsonClass_Get_StatRecord {
	
	private String mobile;
	private String active;
	private Object paytypelist;
	private Float balance;
	private Float total_consume;
	
	private String regist;
	private Float give;
	
	
	/**
	 * Public as well as reachable through getData and setData, so any code can replace the array
	 * or edit its entries directly.
	 */
	public String[] data;
	private Float consume;
	private Float recharge;
	private Float reward;
	private Employee employee;

	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * Unboxes balance before dividing, so a null balance throws NullPointerException; a stored
	 * 1234 becomes 12.34f before formatting. The getters for total_consume, give, reward, consume
	 * and recharge follow the same pattern.
	 */
	public String getBalance() {
		return CommonMethod.formatToString(balance/100);
	}
	public void setBalance(Float balance) {
		this.balance = balance;
	}
	public String getTotal_consume() {
		return CommonMethod.formatToString(total_consume/100);
	}
	public void setTotal_consume(Float total_consume) {
		this.total_consume = total_consume;
	}
	public String getActive() {
		return active;
	}
	public void setActive(String active) {
		this.active = active;
	}
	public String getRegist() {
		return regist;
	}
	public void setRegist(String regist) {
		this.regist = regist;
	}
	public Object getPaytypelist() {
		return paytypelist;
	}
	public void setPaytypelist(Object paytypelist) {
		this.paytypelist = paytypelist;
	}
	public String[] getData() {
		return data;
	}
	public void setData(String[] data) {
		this.data = data;
	}
	public String getGive() {
		return CommonMethod.formatToString(give/100);
	}
	public Employee getEmployee() {
		return employee;
	}
	public void setEmployee(Employee employee) {
		this.employee = employee;
	}
	public void setGive(Float give) {
		this.give = give;
	}
	public String getReward() {
		return CommonMethod.formatToString(reward/100);
	}
	public void setReward(Float reward) {
		this.reward = reward;
	}
	public String getConsume() {
		return CommonMethod.formatToString(consume/100);
	}
	public void setConsume(Float consume) {
		this.consume = consume;
	}
	public String getRecharge() {
		return CommonMethod.formatToString(recharge/100);
	}
	public void setRecharge(Float recharge) {
		this.recharge = recharge;
	}
}
