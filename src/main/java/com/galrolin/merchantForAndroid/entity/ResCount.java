/*
 * Pairs commodity, unit and product references with a selectable count num and a flag is_num.
 * Nothing here ties is_num to num, and isIs_num follows bean naming for a boolean field named
 * is_num.
 */
package com.galrolin.merchantForAndroid.entity;

public class ResCount {

	private String commodity_unitid;
	private String commodityid;
	private boolean is_num;
	private int num;  //可选数量
	private String productid;
	public String getCommodity_unitid() {
		return commodity_unitid;
	}
	public void setCommodity_unitid(String commodity_unitid) {
		this.commodity_unitid = commodity_unitid;
	}
	public String getCommodityid() {
		return commodityid;
	}
	public void setCommodityid(String commodityid) {
		this.commodityid = commodityid;
	}
	public boolean isIs_num() {
		return is_num;
	}
	public void setIs_num(boolean is_num) {
		this.is_num = is_num;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getProductid() {
		return productid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	
}
