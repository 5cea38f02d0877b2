/*
 * Plain holder pairing an Integer value with a display name and a checked flag, each set through
 * the constructor or setters and read back unchanged.
 */
package com.galrolin.merchantForAndroid.entity;

public class Trade_Status {
	private String type_name;
	private Integer type_value;
	private boolean checked;
	/**
	 * The value comes first and the name second.
	 */
	public Trade_Status(Integer status, String type_name, boolean checked) {
		this.type_name = type_name;
		this.type_value = status;
		this.checked = checked;
	}
	public Trade_Status(){}
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public Integer getType_value() {
		return type_value;
	}
	public void setType_value(Integer type_value) {
		this.type_value = type_value;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
