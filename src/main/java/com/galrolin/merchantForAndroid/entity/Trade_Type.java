/*
 * Serializable holder of a display name, an untyped value, a field name and a checked flag. The
 * two filling constructors set different subsets of these, and the no-argument one leaves all of
 * them unset.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Trade_Type implements Serializable {
	private String type_name;
	private Object type_value;
	private String field_name;
	public String getField_name() {
		return field_name;
	}
	public void setField_name(String field_name) {
		this.field_name = field_name;
	}
	private boolean checked;
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public Object getType_value() {
		return type_value;
	}
	public void setType_value(Object type_value) {
		this.type_value = type_value;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public Trade_Type(){}
	public Trade_Type(String type_name, Object type_value, String field_name) {
		this.type_name = type_name;
		this.type_value = type_value;
		this.field_name = field_name;
	}
	/**
	 * Unlike the three-argument constructor above, this one takes the value before the name and
	 * leaves field_name null.
	 */
	public Trade_Type(String type_value, String type_name, boolean checked) {
		this.type_name = type_name;
		this.checked = checked;
		this.type_value = type_value;
	}
}
