/*
 * Serializable payment-method entry holding a pay type, a count and a long amount. Each field is
 * marked @Expose, so Gson includes it when Gson is built to skip unexposed fields.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 支付方式类
 */
public class Way implements Serializable {

	/**
	 * A fixed version id keeps serialized forms compatible across edits.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	private String pay_type;
	@Expose
	private int back_num;
	@Expose
	private long back_payment;
	public String getPay_type() {
		return pay_type;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	public int getBack_num() {
		return back_num;
	}
	public void setBack_num(int back_num) {
		this.back_num = back_num;
	}
	public long getBack_payment() {
		return back_payment;
	}
	public void setBack_payment(long back_payment) {
		this.back_payment = back_payment;
	}
}
