package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Stat_Employee implements Serializable {

	private static final long serialVersionUID = 1L;

	private Employee employee;
	private long s_time;
	private long e_time;
	private long amount;
	private long deal_num;
	private long deal_amount;

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	public long getS_time() {
		return s_time;
	}

	public void setS_time(long s_time) {
		this.s_time = s_time;
	}

	public long getE_time() {
		return e_time;
	}

	public void setE_time(long e_time) {
		this.e_time = e_time;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public long getDeal_num() {
		return deal_num;
	}

	public void setDeal_num(long deal_num) {
		this.deal_num = deal_num;
	}

	public long getDeal_amount() {
		return deal_amount;
	}

	public void setDeal_amount(long deal_amount) {
		this.deal_amount = deal_amount;
	}
}
