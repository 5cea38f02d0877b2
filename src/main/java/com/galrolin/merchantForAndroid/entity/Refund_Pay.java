/*
 * Describes one payment line: its type and payment method id, a product and card reference, a
 * count and a long payment amount. It is a plain bean with no Serializable or @Expose marks, and
 * nothing here checks payment against num.
 */
package com.galrolin.merchantForAndroid.entity;

public class Refund_Pay {

	private String productid;
	// 支付方式
	private String type; // 支付类型

	private String pay_typeid; // 支付方式id

	private long num; // 数量

	private long payment; // 合计

	private String cardid; // 卡片id

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPay_typeid() {
		return pay_typeid;
	}

	public void setPay_typeid(String pay_typeid) {
		this.pay_typeid = pay_typeid;
	}

	public long getNum() {
		return num;
	}

	public void setNum(long num) {
		this.num = num;
	}

	public long getPayment() {
		return payment;
	}

	public void setPayment(long payment) {
		this.payment = payment;
	}

	public String getCardid() {
		return cardid;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

}
