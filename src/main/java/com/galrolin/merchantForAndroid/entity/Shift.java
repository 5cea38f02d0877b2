/*
 * Holds one shift hand-over record as a serializable bean with plain accessors and no logic.
 * People appear as embedded Employee objects (employee, collector, successor), and the first also
 * as employeeid; the shop appears as both shopid and Shop. None of these pairs are synchronised by
 * the setters. Cash figures are split into preserved_cash, two ShiftItem summaries and a Collect
 * object. Device details are split into device_name and a Cash_Device list.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class Shift implements Serializable{
	private String employeeid; //员工ID
	private Employee employee; //员工信息
	/**
	 * status is not validated, so values other than the two listed are kept as given.
	 */
	private int status; //交班状态 默认0:已交班 1:已接班
	private String shopid; //店铺ID
	private Shop shop; //店铺信息
	private String shiftid; //交接班ID
	/**
	 * collection_time, addtime, shift_period and shift_transition_time are raw longs that this
	 * class never converts or compares.
	 */
	private long collection_time; //接班时间
	private long addtime; //添加时间
	private long shift_period; //查询日期
	private String shift_memo;
	private String collect_memo;
	private Employee collector; //接班人(接班人ID,接班人姓名)
	private Employee successor; //继任(继任人ID,继任人姓名)
	/**
	 * Nothing here links type to preserved_cash; each is set on its own, and neither setter checks
	 * the other.
	 */
	private int type; //类型 0无预留现金，1预留现金
	private long shift_transition_time; //交接班系统时间
    private String device_name; // 设备名称
    /**
     * cash_devices is null until set, and getCash_devices returns that same list object, so edits
     * through it change this shift.
     */
    private List<Cash_Device> cash_devices;
    
    private long preserved_cash;      //预留备用现金
    /**
     * income and trade share the ShiftItem type but are separate objects; setting one leaves the
     * other untouched.
     */
    private ShiftItem income;         //收入（收入和支出）
    private ShiftItem trade;          //交易（实收和找零）
    private Collect collect;          //汇算方式
	
    
	public Shop getShop() {
		return shop;
	}
	public void setShop(Shop shop) {
		this.shop = shop;
	}
	public String getDevice_name() {
		return device_name;
	}
	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}
	public Collect getCollect() {
		return collect;
	}
	public void setCollect(Collect collect) {
		this.collect = collect;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public String getShiftid() {
		return shiftid;
	}
	public void setShiftid(String shiftid) {
		this.shiftid = shiftid;
	}
	public String getShopid() {
		return shopid;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public List<Cash_Device> getCash_devices() {
		return cash_devices;
	}
	public void setCash_devices(List<Cash_Device> cash_devices) {
		this.cash_devices = cash_devices;
	}
	public long getCollection_time() {
		return collection_time;
	}
	public void setCollection_time(long collection_time) {
		this.collection_time = collection_time;
	}
	public Employee getCollector() {
		return collector;
	}
	public void setCollector(Employee collector) {
		this.collector = collector;
	}
	public Employee getEmployee() {
		return employee;
	}
	public void setEmployee(Employee employee) {
		this.employee = employee;
	}
	public String getEmployeeid() {
		return employeeid;
	}
	public void setEmployeeid(String employeeid) {
		this.employeeid = employeeid;
	}
	
	public ShiftItem getIncome() {
		return income;
	}
	public void setIncome(ShiftItem income) {
		this.income = income;
	}
	public long getPreserved_cash() {
		return preserved_cash;
	}
	public void setPreserved_cash(long preserved_cash) {
		this.preserved_cash = preserved_cash;
	}
	public String getShift_memo() {
		return shift_memo;
	}
	public void setShift_memo(String shift_memo) {
		this.shift_memo = shift_memo;
	}
	public String getCollect_memo() {
		return collect_memo;
	}
	public void setCollect_memo(String collect_memo) {
		this.collect_memo = collect_memo;
	}
	public long getShift_period() {
		return shift_period;
	}
	public void setShift_period(long shift_period) {
		this.shift_period = shift_period;
	}
	public long getShift_transition_time() {
		return shift_transition_time;
	}
	public void setShift_transition_time(long shift_transition_time) {
		this.shift_transition_time = shift_transition_time;
	}
	public Employee getSuccessor() {
		return successor;
	}
	public void setSuccessor(Employee successor) {
		this.successor = successor;
	}
	public ShiftItem getTrade() {
		return trade;
	}
	public void setTrade(ShiftItem trade) {
		this.trade = trade;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
}
