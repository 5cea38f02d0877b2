/*
 * Holds one line of a stock bill: ids linking it to its bill, commodity and unit; quantity, price
 * and total price as long; a unit conversion factor; production and expiry dates; employee fields;
 * a ProductSnapshot of the commodity; and the showgo and layoutType fields. Every accessor except
 * getUnit_name only reads or writes its own field. getUnit_name never returns null, because it
 * swaps a missing name for an empty string before returning it.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class StockBillsItem implements Serializable {
	/**
	 * Fixed at 1, so changing it breaks reading items serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	private long id;
	private long num;
	private long price;
	/**
	 * Stored exactly as set; this class never multiplies num by price, so keeping total_price in
	 * step with them is up to the caller.
	 */
	private long total_price;
	private String employeeid;
	private String employee_name;
	private String memo;
	private String stockbillid;
	private String commodityid;
	private String commodity_unitid;
	private int type;
	private long min_unit_conversion;
	private long produce_date;
	private long expir_date;
	private boolean showgo;



	private String unit_name;
	private String specifications;
	/**
	 * layoutType is an int with no range check, so its values are whatever the code that sets it
	 * chooses.
	 */
	private int layoutType;

	public boolean isShowgo() {
		return showgo;
	}


	public void setShowgo(boolean showgo) {
		this.showgo = showgo;
	}

	public int getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(int layoutType) {
		this.layoutType = layoutType;
	}

	public long getMin_unit_conversion() {
		return min_unit_conversion;
	}

	public void setMin_unit_conversion(long min_unit_conversion) {
		this.min_unit_conversion = min_unit_conversion;
	}

	public String getCommodity_unitid() {
		return commodity_unitid;
	}

	public void setCommodity_unitid(String commodity_unitid) {
		this.commodity_unitid = commodity_unitid;
	}

	public String getStockbillid() {
		return stockbillid;
	}

	public void setStockbillid(String stockbillid) {
		this.stockbillid = stockbillid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Turns null into an empty string and stores it, so this getter can write to the object. For
	 * example, after setUnit_name(null), the next call returns "" and leaves unit_name set to ""
	 * from then on. Callers can therefore concatenate or compare the result without checking for
	 * null.
	 */
	public String getUnit_name() {
		if (unit_name==null){
			unit_name="";
		}

		return unit_name;

	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	public String getSpecifications() {
		return specifications;
	}

	public void setSpecifications(String specifications) {
		this.specifications = specifications;
	}

	public long getProduce_date() {
		return produce_date;
	}

	public void setProduce_date(long produce_date) {
		this.produce_date = produce_date;
	}

	public long getExpir_date() {
		return expir_date;
	}

	public void setExpir_date(long expir_date) {
		this.expir_date = expir_date;
	}




	public ProductSnapshot getCommodity() {
		return commodity;
	}

	public void setCommodity(ProductSnapshot commodity) {
		this.commodity = commodity;
	}

	/**
	 * Written along with the item during serialization, so a non-null ProductSnapshot must be
	 * serializable or writing the item throws NotSerializableException.
	 */
	private ProductSnapshot commodity;





	public String getEmployee_name() {
		return employee_name;
	}

	public void setEmployee_name(String employee_name) {
		this.employee_name = employee_name;
	}

	public long getTotal_price() {
		return total_price;
	}

	public void setTotal_price(long total_price) {
		this.total_price = total_price;
	}

	public String getEmployeeid() {
		return employeeid;
	}

	public void setEmployeeid(String employeeid) {
		this.employeeid = employeeid;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}



	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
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



	public String getCommodityid() {
		return commodityid;
	}

	public void setCommodityid(String commodityid) {
		this.commodityid = commodityid;
	}
}
