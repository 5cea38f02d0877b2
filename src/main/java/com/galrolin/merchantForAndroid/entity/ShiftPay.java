/*
 * Holds one payment line for a shift: count, type, amount and trade type. It also has a method
 * that turns the trade_type code into a display label.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class ShiftPay implements Serializable {
	private long pay_count; //收入次数
	private String pay_type; //收入类型
	private int pay_type_tag; //付款类型标签
	private long price; //收入金额
	private String trade_type; //交易类型 consume/recharge/buy_card/refund/clear_arrears
	private String pay_typeid;
	
	public String getPay_typeid() {
		return pay_typeid;
	}
	public void setPay_typeid(String pay_typeid) {
		this.pay_typeid = pay_typeid;
	}
	public long getPay_count() {
		return pay_count;
	}
	public void setPay_count(long pay_count) {
		this.pay_count = pay_count;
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
	public long getPrice() {
		return price;
	}
	public void setPrice(long price) {
		this.price = price;
	}
	/**
	 * Compares trade_type against five fixed codes by calling equals on each literal, so a null
	 * trade_type falls through without an exception. For example, "refund" yields its label, while
	 * null or an unlisted code such as "other" yields an empty string. Matching is case-sensitive,
	 * and the label comes from trade_type, with no field behind it.
	 */
	public String getTrade_type_name() {
        if("consume".equals(trade_type)) {
            return "消费";
        } else if("recharge".equals(trade_type)) {
            return "充值";
        } else if("buy_card".equals(trade_type)) {
            return "办卡";
        } else if("refund".equals(trade_type)) {
            return "退单";
        } else if("clear_arrears".equals(trade_type)) {
            return "清赊";
        }

        return "";
    }
	
	public String getTrade_type() {
		return trade_type;
	}
	public void setTrade_type(String trade_type) {
		this.trade_type = trade_type;
	}
	
	

	
}
