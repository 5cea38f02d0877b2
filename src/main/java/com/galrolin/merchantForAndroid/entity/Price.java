/*
 * Describes one named price option by id, with three flags: often, fixed and allow_edit.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Price implements Serializable {

	private static final long serialVersionUID = 1L;

	private String priceid;
	private String name;
	/**
	 * The three flags are independent in this class: nothing here stops fixed and allow_edit from
	 * both being true, and each reads false until set.
	 */
	private boolean often;
	private boolean fixed;
	private boolean allow_edit;

	public String getPriceid() {
		return priceid;
	}

	public void setPriceid(String priceid) {
		this.priceid = priceid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isOften() {
		return often;
	}

	public void setOften(boolean often) {
		this.often = often;
	}

	public boolean isFixed() {
		return fixed;
	}

	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	public boolean isAllow_edit() {
		return allow_edit;
	}

	public void setAllow_edit(boolean allow_edit) {
		this.allow_edit = allow_edit;
	}
}
