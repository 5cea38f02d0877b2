/*
 * One commission record: record and source ids, a status, the employee both as an id and as an
 * object, a name, a member, money amounts and an add time.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Commission implements Serializable {

	private static final long serialVersionUID = 1L;

	private String recordid;
	private String sourceid;
	private String source_type;
	private int status; // -3 已退
	private String employeeid;
	/**
	 * employeeid and employee are separate fields; setting one does not update the other, so
	 * callers must keep them in step.
	 */
	private Employee employee;
	private String name;
	private Member member;
	/**
	 * amount, refund_amount, commission and back_commission are stored independently; no derived
	 * figure such as net commission is computed here.
	 */
	private long amount;
	private long refund_amount;
	private long commission;
	private long back_commission;
	/**
	 * A long time value whose unit this class does not fix.
	 */
	private long addtime;

	public String getRecordid() {
		return recordid;
	}

	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}

	public String getSourceid() {
		return sourceid;
	}

	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}

	public String getSource_type() {
		return source_type;
	}

	public void setSource_type(String source_type) {
		this.source_type = source_type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public long getRefund_amount() {
		return refund_amount;
	}

	public void setRefund_amount(long refund_amount) {
		this.refund_amount = refund_amount;
	}

	public long getCommission() {
		return commission;
	}

	public void setCommission(long commission) {
		this.commission = commission;
	}

	public long getBack_commission() {
		return back_commission;
	}

	public void setBack_commission(long back_commission) {
		this.back_commission = back_commission;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
}
