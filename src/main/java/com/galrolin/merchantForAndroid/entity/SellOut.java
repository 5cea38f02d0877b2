/*
 * Pairs a specification text and a long quantity with a commodity unit id, as a small serializable
 * bean.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class SellOut implements Serializable {
	private String specifications; // 规格
    private long sell_out_num; // 售罄数量
    private String commodity_unitid;
	public long getSell_out_num() {
		return sell_out_num;
	}
	public void setSell_out_num(long sell_out_num) {
		this.sell_out_num = sell_out_num;
	}

	public String getCommodity_unitid() {
		return commodity_unitid;
	}
	public void setCommodity_unitid(String commodity_unitid) {
		this.commodity_unitid = commodity_unitid;
	}
	public String getSpecifications() {
		return specifications;
	}
	public void setSpecifications(String specifications) {
		this.specifications = specifications;
	}
	public SellOut() {
		super();
	}
	/**
	 * The unitid parameter is stored in commodity_unitid, and the other two arguments go to fields
	 * of the same name. There are no checks, so null text or a negative count is kept as given.
	 */
	public SellOut(String specifications, long sell_out_num, String unitid) {
		super();
		this.specifications = specifications;
		this.sell_out_num = sell_out_num;
		this.commodity_unitid = unitid;
	}	
    
    

    
}
