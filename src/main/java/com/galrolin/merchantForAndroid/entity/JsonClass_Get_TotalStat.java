/*
 * Holds totals for a statistics query: six money amounts as Float, a card count and two labels as
 * strings, a public data array and an Employee. Each amount getter returns the stored value
 * divided by 100 as a Float rather than as text.
 */
package com.galrolin.merchantForAndroid.entity;

public class JsonClass_Get_TotalStat {
	private Float recharge;
	private Float give;
	private Float reward;
	private Float consume;
	private Float total_amount;
	private Float total_consume;
	private String total_vcardcount;
	private String regist;
	private String active;
	/**
	 * Public field, readable and writable without going through the accessors.
	 */
	public String[] data;
	private Employee employee;
	
	public Employee getEmployee() {
		return employee;
	}
	public void setEmployee(Employee employee) {
		this.employee = employee;
	}
	public Float getRecharge() {
		// Unboxes recharge, so a null value throws NullPointerException; a stored 50000 is
		// returned as 500.0. Setters keep the raw value, so passing a getter's result back into
		// its setter divides by 100 a second time.
		return recharge/100;
	}
	public void setRecharge(Float recharge) {
		this.recharge = recharge;
	}
	public Float getGive() {
		return  give/100;
	}
	public void setGive(Float give) {
		this.give = give;
	}
	public Float getReward() {
		return  reward/100;
	}
	public void setReward(Float reward) {
		this.reward = reward;
	}
	public String getRegist() {
		return regist;
	}
	public void setRegist(String regist) {
		this.regist = regist;
	}
	public String getActive() {
		return active;
	}
	public void setActive(String active) {
		this.active = active;
	}
	public Float getConsume() {
		return consume/100;
	}
	public void setConsume(Float consume) {
		this.consume = consume;
	}
	public Float getTotal_amount() {
		return  total_amount/100;
	}
	public void setTotal_amount(Float total_amount) {
		this.total_amount = total_amount;
	}
	public Float getTotal_consume() {
		return total_consume/100;
	}
	public void setTotal_consume(Float total_consume) {
		this.total_consume = total_consume;
	}
	public String getTotal_vcardcount() {
		return total_vcardcount;
	}
	public void setTotal_vcardcount(String total_vcardcount) {
		this.total_vcardcount = total_vcardcount;
	}
	

}
