package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Stat_MemberCommodity implements Serializable {

	private static final long serialVersionUID = 1L;

	private Member member;
	private Commodity commodity;
	private long num;
	private long amount;
	private long refund_num;
	private long refund_amount;

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public Commodity getCommodity() {
		return commodity;
	}

	public void setCommodity(Commodity commodity) {
		this.commodity = commodity;
	}

	public long getNum() {
		return num;
	}

	public void setNum(long num) {
		this.num = num;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public long getRefund_num() {
		return refund_num;
	}

	public void setRefund_num(long refund_num) {
		this.refund_num = refund_num;
	}

	public long getRefund_amount() {
		return refund_amount;
	}

	public void setRefund_amount(long refund_amount) {
		this.refund_amount = refund_amount;
	}
}
