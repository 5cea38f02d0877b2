package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Stat_Commodity implements Serializable {

	private static final long serialVersionUID = 1L;

	private Commodity commodity;
	private long s_time;
	private long e_time;
	private double num;
	private double amount;
	private double times;
	private long in_num;
	private long in_amount;
	private long out_num;
	private long out_amount;
	private long refund_num;
	private long refund_amount;
	private long refund_times;
	private long check_in;
	private long check_out;

	public Commodity getCommodity() {
		return commodity;
	}

	public void setCommodity(Commodity commodity) {
		this.commodity = commodity;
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

	public double getNum() {
		return num;
	}

	public void setNum(double num) {
		this.num = num;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getTimes() {
		return times;
	}

	public void setTimes(double times) {
		this.times = times;
	}

	public long getIn_num() {
		return in_num;
	}

	public void setIn_num(long in_num) {
		this.in_num = in_num;
	}

	public long getIn_amount() {
		return in_amount;
	}

	public void setIn_amount(long in_amount) {
		this.in_amount = in_amount;
	}

	public long getOut_num() {
		return out_num;
	}

	public void setOut_num(long out_num) {
		this.out_num = out_num;
	}

	public long getOut_amount() {
		return out_amount;
	}

	public void setOut_amount(long out_amount) {
		this.out_amount = out_amount;
	}

	public long getRefund_num() {
		return refund_num;
	}

	public void setRefund_num(long refund_num) {
		this.refund_num = refund_num;
	}

	public long getRefund_amount() {
		return refund_amount;
	}

	public void setRefund_amount(long refund_amount) {
		this.refund_amount = refund_amount;
	}

	public long getRefund_times() {
		return refund_times;
	}

	public void setRefund_times(long refund_times) {
		this.refund_times = refund_times;
	}

	public long getCheck_in() {
		return check_in;
	}

	public void setCheck_in(long check_in) {
		this.check_in = check_in;
	}

	public long getCheck_out() {
		return check_out;
	}

	public void setCheck_out(long check_out) {
		this.check_out = check_out;
	}
}
