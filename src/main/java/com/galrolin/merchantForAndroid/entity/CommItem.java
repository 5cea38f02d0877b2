/*
 * Per-product statistics row carrying names, unit and specifications as text and cost, profit,
 * sale and refund figures as numbers, all settable independently. Most numeric fields are int,
 * including s_time and e_time, while sale_num alone is a double.
 */
package com.galrolin.merchantForAndroid.entity;

public class CommItem {
	
	private String category_name;
	private String commodity_name;
	private int cost;
	private int e_time;
	private String productid;
	/**
	 * profit is stored as given, not computed here from cost or sale_amount.
	 */
	private int profit;
	/**
	 * refund_amount and sale_amount are separate values, and sale_receipts is not derived from
	 * either of them here.
	 */
	private int refund_amount;
	private int refund_num;
	/**
	 * Nothing here checks that s_time is not later than e_time.
	 */
	private int s_time;
	private int sale_amount;
	/**
	 * sale_num can hold a fractional quantity such as 1.5, while refund_num, an int, holds only
	 * whole counts.
	 */
	private double sale_num;
	private int sale_receipts;
	private String specifications;
	private String unit;
	
	
	public String getCategory_name() {
		return category_name;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public String getCommodity_name() {
		return commodity_name;
	}
	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}
	public int getCost() {
		return cost;
	}
	public void setCost(int cost) {
		this.cost = cost;
	}
	public int getE_time() {
		return e_time;
	}
	public void setE_time(int e_time) {
		this.e_time = e_time;
	}
	public String getProductid() {
		return productid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public int getProfit() {
		return profit;
	}
	public void setProfit(int profit) {
		this.profit = profit;
	}
	public int getRefund_amount() {
		return refund_amount;
	}
	public void setRefund_amount(int refund_amount) {
		this.refund_amount = refund_amount;
	}
	public int getRefund_num() {
		return refund_num;
	}
	public void setRefund_num(int refund_num) {
		this.refund_num = refund_num;
	}
	public int getS_time() {
		return s_time;
	}
	public void setS_time(int s_time) {
		this.s_time = s_time;
	}
	public int getSale_amount() {
		return sale_amount;
	}
	public void setSale_amount(int sale_amount) {
		this.sale_amount = sale_amount;
	}
	public double getSale_num() {
		return sale_num;
	}
	public void setSale_num(double sale_num) {
		this.sale_num = sale_num;
	}
	public int getSale_receipts() {
		return sale_receipts;
	}
	public void setSale_receipts(int sale_receipts) {
		this.sale_receipts = sale_receipts;
	}
	public String getSpecifications() {
		return specifications;
	}
	public void setSpecifications(String specifications) {
		this.specifications = specifications;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}

}
