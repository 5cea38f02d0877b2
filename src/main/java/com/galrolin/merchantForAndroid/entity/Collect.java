/*
 * Summary holding a list of CollectPay rows and two grand totals. The totals are plain fields
 * rather than sums computed from the list, so whoever fills this object keeps them in line with
 * the rows.
 */
package com.galrolin.merchantForAndroid.entity;

import java.util.List;

public class Collect {
	
	private List<CollectPay> list;
	private long total_paid_amount;
	private long total_payable_amount;
	
	
	public List<CollectPay> getList() {
		return list;
	}
	public void setList(List<CollectPay> list) {
		this.list = list;
	}
	public long getTotal_paid_amount() {
		return total_paid_amount;
	}
	public void setTotal_paid_amount(long total_paid_amount) {
		this.total_paid_amount = total_paid_amount;
	}
	public long getTotal_payable_amount() {
		return total_payable_amount;
	}
	public void setTotal_payable_amount(long total_payable_amount) {
		this.total_payable_amount = total_payable_amount;
	}
	
	

}
