/*
 * Describes one recharge line for a card: the card id, the real_num text, a package name, a list
 * of GiveItem entries and a refund flag.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class RechargeItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cardid;
	/**
	 * real_num is kept as a string, not a number, so any arithmetic on it must parse it first, and
	 * parsing fails on non-numeric text.
	 */
	private String real_num;
	private String package_name;
	private List<GiveItem> gives;
	private boolean refund;

	public String getCardid() {
		return cardid;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public String getReal_num() {
		return real_num;
	}

	public void setReal_num(String real_num) {
		this.real_num = real_num;
	}

	public String getPackage_name() {
		return package_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public List<GiveItem> getGives() {
		return gives;
	}

	public void setGives(List<GiveItem> gives) {
		this.gives = gives;
	}

	public boolean isRefund() {
		return refund;
	}

	public void setRefund(boolean refund) {
		this.refund = refund;
	}
}
