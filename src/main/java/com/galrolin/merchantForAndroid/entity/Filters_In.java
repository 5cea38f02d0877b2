/*
 * Has the same shape as Filters, but the value is a List, so one condition carries several values.
 * The list reference is stored as given and shared with the caller.
 */
package com.galrolin.merchantForAndroid.entity;

import java.util.List;

public class Filters_In {
	private String field_name;
	private String opertator;
	/**
	 * This is a raw List, so its elements are not type-checked and callers must agree on what they
	 * hold.
	 */
	private List value;
	public String getField_name() {
		return field_name;
	}
	public void setField_name(String field_name) {
		this.field_name = field_name;
	}
	public String getOpertator() {
		return opertator;
	}
	public void setOpertator(String opertator) {
		this.opertator = opertator;
	}
	public List getValue() {
		return value;
	}
	public void setValue(List value) {
		this.value = value;
	}
	public Filters_In() {
	}
	public Filters_In(String field_name, String opertator,List value) {
		super();
		this.field_name = field_name;
		this.opertator = opertator;
		this.value=value;
	}
	
	
}
