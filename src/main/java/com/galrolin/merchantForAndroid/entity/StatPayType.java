/*
 * Holds figures for one PayType over the span from s_time to e_time: amount, times, recepits,
 * discount and profit. Each is a plain long, and no relation between them is computed.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class StatPayType implements Serializable {
	private long amount; //金额
    private long e_time; //结束时间
    private long s_time; //开始时间
    private long times; //次数
	private long recepits; //收款总数
	private long discount;//优惠
	/**
	 * profit is stored as given; it is not derived from amount, recepits or discount here.
	 */
	private long profit;

	/**
	 * paytype is null until set, so callers must check it before reading its members.
	 */
	private PayType paytype;

	public long getRecepits() {
		return recepits;
	}

	public void setRecepits(long recepits) {
		this.recepits = recepits;
	}

	public long getProfit() {
		return profit;
	}

	public void setProfit(long profit) {
		this.profit = profit;
	}

	public long getDiscount() {
		return discount;
	}
	public void setDiscount(long discount) {
		this.discount = discount;
	}
	public PayType getPaytype() {
		return paytype;
	}
	public void setPaytype(PayType paytype) {
		this.paytype = paytype;
	}
	public long getAmount() {
		return amount;
	}
	public void setAmount(long amount) {
		this.amount = amount;
	}
	public long getE_time() {
		return e_time;
	}
	public void setE_time(long e_time) {
		this.e_time = e_time;
	}
	public long getS_time() {
		return s_time;
	}
	public void setS_time(long s_time) {
		this.s_time = s_time;
	}
	public long getTimes() {
		return times;
	}
	public void setTimes(long times) {
		this.times = times;
	}
	
	

}
