/*
 * Groups a list of ShiftPay entries with a stored count and a stored total, all as plain fields.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class ShiftItem implements Serializable {
	private List<ShiftPay> list; //收入列表
    /**
     * total_pay_count and total_price are kept as given and never recomputed from list, so they
     * can differ from its sums.
     */
    private long total_pay_count; //收入次数
    private long total_price; //收入合计
	public List<ShiftPay> getList() {
		return list;
	}
	public void setList(List<ShiftPay> list) {
		this.list = list;
	}
	public long getTotal_pay_count() {
		return total_pay_count;
	}
	public void setTotal_pay_count(long total_pay_count) {
		this.total_pay_count = total_pay_count;
	}
	public long getTotal_price() {
		return total_price;
	}
	public void setTotal_price(long total_price) {
		this.total_price = total_price;
	}
    
}
