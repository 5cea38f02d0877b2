/*
 * Describes one filter condition: a field_name, an opertator string and a value of any type. It
 * can be built empty and filled through setters, or filled in one step by the three-argument
 * constructor.
 */
package com.galrolin.merchantForAndroid.entity;

public class Filters {
	private String field_name;
	private String opertator;
	private Object value;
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
	public Object getValue() {
		return value;
	}
	public void setValue(Object value) {
		this.value = value;
	}
	
	public Filters() {
	}
	public Filters(String field_name,String opertator,Object value) {
		this.field_name=field_name;
		this.opertator=opertator;
		this.value=value;
	}

	
	
}
