/*
 * Records one give entry that is mapped by Gson and stored through xUtils annotations. id is the
 * @Id key, while name, check, items, back_num, type and refund_num are @Transient and never reach
 * the table. It links the employee, member, cash device and recharge package as objects, and the
 * employee, member and package by id string as well. refund_num is moved one step at a time by
 * addRefund_num and reduceRefund_num, or set outright.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;
import java.util.List;

public class Give implements Serializable {
	private static final long serialVersionUID = 1L;
	public Give(){
		
	}

	private String recordid;
	
	private String shopid;
	@Expose
	private String package_name;
	private String mainpackageid;
	
	@Expose
	@Transient
	private String name;// 赠送的商品(暂预定为商品不一名)


	
	/**
	 * Gson maps the JSON key package to this field; the key cannot be used as the field name
	 * because package is a Java keyword.
	 */
	@SerializedName(value = "package")
	private RechargePackage rechargePackage;
	
	@Id
	private String id;
	
	@Transient
	private boolean check;
	
	@Expose
	private int num;//赠送商品的数据量
	
	/**
	 * 虽然是操作员，但存放的是用户信息
	 */
	private Employee employee;
	
	private String employeeid;
	
	private Member member;
	
	private String memberid;
	
	@Expose
	@Transient
	private List<GiveItem> items;
	

	/**
	 * Like items, back_num is exposed to Gson but transient for the database, so it lives only in
	 * memory and in JSON.
	 */
	@Expose
	@Transient
	private int back_num;
	
	
	private String packageid;
	
	/**
	 * 该Give的类型--现金，商品其他
	 */
	@Transient
	private String type;
	
	private Cash_Device cash_device;

	private long addtime;
	
	/**
	 * refund_num is neither exposed nor stored; it is an in-memory counter that starts at 0 for
	 * each new object.
	 */
	@Transient
	private int refund_num;
	
	private List<String> real_num;
	
	private List<GiveRecordPackageInfo> give;

	public List<String> getReal_num() {
		return real_num;
	}

	public void setReal_num(List<String> real_num) {
		this.real_num = real_num;
	}

	public List<GiveRecordPackageInfo> getGive() {
		return give;
	}

	public void setGive(List<GiveRecordPackageInfo> give) {
		this.give = give;
	}

	public Cash_Device getCash_device() {
		return cash_device;
	}

	public void setCash_device(Cash_Device cash_device) {
		this.cash_device = cash_device;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public String getRecordid() {
		return recordid;
	}

	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public String getEmployeeid() {
		return employeeid;
	}

	public void setEmployeeid(String employeeid) {
		this.employeeid = employeeid;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	public List<GiveItem> getItems() {
		return items;
	}

	public void setItems(List<GiveItem> items) {
		this.items = items;
	}
	
	/**
	 * Adds one to refund_num. Neither this method nor reduceRefund_num checks a limit, so the
	 * caller must keep the count between 0 and the allowed maximum.
	 */
	public void addRefund_num(){
		refund_num++;
	}
	
	public void reduceRefund_num(){
		refund_num--;
	}

	public int getRefund_num() {
		return refund_num;
	}

	public void setRefund_num(int refund_num) {
		this.refund_num = refund_num;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public int getBack_num() {
		return back_num;
	}

	public void setBack_num(int back_num) {
		this.back_num = back_num;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMainpackageid() {
		return mainpackageid;
	}

	public void setMainpackageid(String mainpackageid) {
		this.mainpackageid = mainpackageid;
	}

	public String getPackage_name() {
		return package_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	public void setPackageid(String packageid) {
		this.packageid = packageid;
	}

	public String getPackageid() {
		return packageid;
	}

	public RechargePackage getRechargePackage() {
		return rechargePackage;
	}

	public void setRechargePackage(RechargePackage rechargePackage) {
		this.rechargePackage = rechargePackage;
	}
	
	
}
