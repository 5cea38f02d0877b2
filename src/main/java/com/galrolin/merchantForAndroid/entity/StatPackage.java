/*
 * Holds figures for one RechargePackage over the span from s_time to e_time: num and amount, plus
 * refund_num and refund_amount. It is a serializable bean with plain accessors.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatPackage implements Serializable{

	/**
	 * Fixing serialVersionUID at 1 stops Java serialization from computing one from the class
	 * shape, so adding a field does not by itself break reading earlier serialized data.
	 */
	private static final long serialVersionUID = 1L;

	private long amount;
    private long e_time;
    private long s_time;
    private int num;
    /**
     * Gson maps the JSON key "package", a reserved word in Java, onto rechargePackage.
     */
    @SerializedName("package")
    private RechargePackage rechargePackage;
	private int refund_num;
	private long refund_amount;


	public int getRefund_num() {
		return refund_num;
	}

	public void setRefund_num(int refund_num) {
		this.refund_num = refund_num;
	}

	public long getRefund_amount() {
		return refund_amount;
	}

	public void setRefund_amount(long refund_amount) {
		this.refund_amount = refund_amount;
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

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public RechargePackage getRechargePackage() {
		return rechargePackage;
	}

	public void setRechargePackage(RechargePackage rechargePackage) {
		this.rechargePackage = rechargePackage;
	}
}
