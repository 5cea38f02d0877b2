/*
 * Holds one line of a stock bill: the commodity and unit it refers to, quantity, unit price, last
 * inbound and outbound prices, production and expiry dates, and a specification text. Prices and
 * dates are plain longs with no unit or format fixed here, so callers must agree on them. Nothing
 * checks that expiry follows production or that num is positive.
 */
package com.galrolin.merchantForAndroid.entity;

public class ReqStockBillItem {
	// 商品信息
	private String commodity_unitid; // 单位id
	private String commodityid; // 商品id
	// 仓单信息
	private long expir_date; // 有效日期
	/**
	 * The line id is a long, while the commodity and unit references above are strings.
	 */
	private long id; // 单据项id
	/**
	 * last_in_price and last_out_price are stored values, not derived from price, so setting price
	 * leaves them unchanged.
	 */
	private long last_in_price; // 最后入库价
	private long last_out_price; // 最后出库价
	private long num; // 数量
	private long price; // 单价
	private long produce_date; // 生产日期
	private String specifications; // 规格型号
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
	public long getExpir_date() {
		return expir_date;
	}
	public void setExpir_date(long expir_date) {
		this.expir_date = expir_date;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getLast_in_price() {
		return last_in_price;
	}
	public void setLast_in_price(long last_in_price) {
		this.last_in_price = last_in_price;
	}
	public long getLast_out_price() {
		return last_out_price;
	}
	public void setLast_out_price(long last_out_price) {
		this.last_out_price = last_out_price;
	}
	public long getNum() {
		return num;
	}
	public void setNum(long num) {
		this.num = num;
	}
	public long getPrice() {
		return price;
	}
	public void setPrice(long price) {
		this.price = price;
	}
	public long getProduce_date() {
		return produce_date;
	}
	public void setProduce_date(long produce_date) {
		this.produce_date = produce_date;
	}
	public String getSpecifications() {
		return specifications;
	}
	public void setSpecifications(String specifications) {
		this.specifications = specifications;
	}
	
	
	
}
