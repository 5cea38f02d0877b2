/*
 * One row of a Collect list, holding the paid_amount and payable_amount for a single payment type
 * named by pay_type, pay_typeid and the int pay_type_tag. No field is checked, so the two amounts
 * may differ and either may be zero or negative.
 */
package com.galrolin.merchantForAndroid.entity;

public class CollectPay {
	
	private long paid_amount;
	private String pay_type;
	private int pay_type_tag;
	private String pay_typeid;
	private long payable_amount;
	
	
	public long getPaid_amount() {
		return paid_amount;
	}
	public void setPaid_amount(long paid_amount) {
		this.paid_amount = paid_amount;
	}
	public String getPay_type() {
		return pay_type;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	public int getPay_type_tag() {
		return pay_type_tag;
	}
	public void setPay_type_tag(int pay_type_tag) {
		this.pay_type_tag = pay_type_tag;
	}
	public String getPay_typeid() {
		return pay_typeid;
	}
	public void setPay_typeid(String pay_typeid) {
		this.pay_typeid = pay_typeid;
	}
	public long getPayable_amount() {
		return payable_amount;
	}
	public void setPayable_amount(long payable_amount) {
		this.payable_amount = payable_amount;
	}
	

}
