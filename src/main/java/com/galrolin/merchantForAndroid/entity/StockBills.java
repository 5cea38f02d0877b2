/*
 * Represents one stock bill. It holds an id; int type, direction and status codes; add, update and
 * bill timestamps; a memo; counterparty and employee names and ids; totals for commodity count,
 * quantity, price, and stock-take loss and gain; and the list of StockBillsItem lines. Fields and
 * accessors are interleaved, and each accessor only reads or writes its own field, so no total is
 * recomputed from items here. Both the bill and its item class are Serializable, so a bill with
 * its lines can be written in one Java serialization pass.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class StockBills implements Serializable {
	/**
	 * Fixed at 1, so a stream written earlier still reads back after compatible field changes.
	 * Changing this number makes bills serialized earlier fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String stockbillid;
	/**
	 * bill_type, bill_direction and the status below are bare int codes; this class defines no
	 * constants and checks no allowed values for them.
	 */
	private int bill_type;
	private int bill_direction;
	private long addtime;
	private long uptime;
	private long date;
	private String memo;
	private String other_name;
	private String otherid;
	private String stockbill_type;
	private String employeeid;

	public String getStockbill_type() {
		return stockbill_type;
	}
	public String getEmployeeid() {
		return employeeid;
	}
	public void setEmployeeid(String employeeid) {
		this.employeeid = employeeid;
	}

	public void setStockbill_type(String stockbill_type) {
		this.stockbill_type = stockbill_type;
	}

	public String getEmployee_name() {
		return employee_name;
	}

	public void setEmployee_name(String employee_name) {
		this.employee_name = employee_name;
	}

	private String employee_name;

	public String getOtherid() {
		return otherid;
	}

	public void setOtherid(String otherid) {
		this.otherid = otherid;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public int getTotal_commodity_count() {
		return total_commodity_count;
	}

	public void setTotal_commodity_count(int total_commodity_count) {
		this.total_commodity_count = total_commodity_count;
	}

	public long getTotal_num() {
		return total_num;
	}

	public void setTotal_num(long total_num) {
		this.total_num = total_num;
	}

	public long getTotal_price() {
		return total_price;
	}

	public void setTotal_price(long total_price) {
		this.total_price = total_price;
	}

	private int total_commodity_count;

	private long total_num;

	private long total_price;

	/**
	 * Both stock-take totals are long and start at 0; neither is derived from the items.
	 */
	private long total_inventory_loss; //盘损金额
	private long total_inventory_profit;//盘查金额

	public long getTotal_inventory_profit() {
		return total_inventory_profit;
	}

	public void setTotal_inventory_profit(long total_inventory_profit) {
		this.total_inventory_profit = total_inventory_profit;
	}

	public long getTotal_inventory_loss() {
		return total_inventory_loss;
	}

	public void setTotal_inventory_loss(long total_inventory_loss) {
		this.total_inventory_loss = total_inventory_loss;
	}



	public String getOther_name() {
		return other_name;
	}

	public void setOther_name(String other_name) {
		this.other_name = other_name;
	}

	public long getUptime() {
		return uptime;
	}

	public void setUptime(long uptime) {
		this.uptime = uptime;
	}

	/**
	 * Serializing the bill also writes this list and each item in it, so the list implementation
	 * and each item's ProductSnapshot must be serializable too. getItems returns this same list,
	 * not a copy.
	 */
	private List<StockBillsItem> items;

	public List<StockBillsItem> getItems() {
		return items;
	}

	public void setItems(List<StockBillsItem> items) {
		this.items = items;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public int getBill_direction() {
		return bill_direction;
	}

	public void setBill_direction(int bill_direction) {
		this.bill_direction = bill_direction;
	}

	public int getBill_type() {
		return bill_type;
	}

	public void setBill_type(int bill_type) {
		this.bill_type = bill_type;
	}

	public String getStockbillid() {
		return stockbillid;
	}

	public void setStockbillid(String stockbillid) {
		this.stockbillid = stockbillid;
	}

	/**
	 * Declared last but, like the other int codes, it starts at 0 until setStatus is called.
	 */
	private int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
