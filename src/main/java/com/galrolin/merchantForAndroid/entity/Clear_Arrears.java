/*
 * Serializable record of one arrears-clearing operation, linking member, employee and order ids
 * with totals, payments and item lists. Only change_before, total, rest_moling, moling, paylist,
 * items and item_list carry @Expose. A Gson instance that requires that annotation therefore sends
 * just those fields and leaves the ids, addtime, order_name, member and employee out.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Clear_Arrears implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private long change_before;
	/**
	 * memberid and member are stored separately, and setting one does not fill the other; the same
	 * holds for employeeid and employee.
	 */
	private String memberid;
	private Member member;
	private String recordid;
	/**
	 * total, moling and rest_moling are independent longs; nothing here derives total from the
	 * item lists or from paylist.
	 */
	@Expose
	private long total;
	@Expose
	private long rest_moling;
	@Expose
	private long moling;
	@Expose
	private List<Pay> paylist;
	private long addtime;
	private String order_name;
	private String orderid;
	private String employeeid;
	private Employee employee;
	/**
	 * items and item_list share a type and are both exposed, yet nothing here copies one into the
	 * other, so each is serialized from its own value.
	 */
	@Expose
	private List<ClearArrearsItem> items;
	@Expose
	private List<ClearArrearsItem> item_list;
	

	public List<ClearArrearsItem> getItems() {
		return items;
	}

	public void setItems(List<ClearArrearsItem> items) {
		this.items = items;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getRecordid() {
		return recordid;
	}

	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}

	public String getOrder_name() {
		return order_name;
	}

	public void setOrder_name(String order_name) {
		this.order_name = order_name;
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

	public long getChange_before() {
		return change_before;
	}

	public void setChange_before(long change_before) {
		this.change_before = change_before;
	}

	public long getMoling() {
		return moling;
	}

	public void setMoling(long moling) {
		this.moling = moling;
	}

	public long getRest_moling() {
		return rest_moling;
	}

	public void setRest_moling(long rest_moling) {
		this.rest_moling = rest_moling;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public List<ClearArrearsItem> getItem_list() {
		return item_list;
	}

	public void setItem_list(List<ClearArrearsItem> item_list) {
		this.item_list = item_list;
	}

	public List<Pay> getPaylist() {
		return paylist;
	}

	public void setPaylist(List<Pay> paylist) {
		this.paylist = paylist;
	}

}
