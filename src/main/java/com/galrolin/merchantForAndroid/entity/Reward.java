/*
 * Records one reward given to a member. It holds the record and its source, a status, the reward
 * type, the member as an id, a nested object and a nickname, and the employee involved. It also
 * holds the cash and point amounts granted, refunded and taken back, and when the reward was
 * added. Java serialization of an instance also needs the nested Member and Employee to be
 * serializable.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Reward implements Serializable {

	private static final long serialVersionUID = 1L;

	private String recordid;
	private String sourceid;
	private String source_type;
	/**
	 * The status code has no named values in this class, and it reads 0 until set.
	 */
	private int status;
	private String reward_type; // cash / point
	private String memberid;
	private Member member;
	private String nickname;
	private Employee employee;
	/**
	 * amount sits beside refund_amount and back_amount, and points beside back_points, all stored
	 * separately. Nothing here computes a net figure, so a remainder such as amount minus
	 * refund_amount is left to the caller; for example, 500 - 200 = 300.
	 */
	private long amount;
	private long refund_amount;
	private long points;
	private long back_amount;
	private long back_points;
	/**
	 * Plain long with no unit fixed by this class.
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

	public String getReward_type() {
		return reward_type;
	}

	public void setReward_type(String reward_type) {
		this.reward_type = reward_type;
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

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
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

	public long getPoints() {
		return points;
	}

	public void setPoints(long points) {
		this.points = points;
	}

	public long getBack_amount() {
		return back_amount;
	}

	public void setBack_amount(long back_amount) {
		this.back_amount = back_amount;
	}

	public long getBack_points() {
		return back_points;
	}

	public void setBack_points(long back_points) {
		this.back_points = back_points;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
}
