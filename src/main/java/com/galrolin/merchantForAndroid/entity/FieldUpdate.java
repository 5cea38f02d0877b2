/*
 * Records one changed field as its name plus old and new values. Both values are untyped Objects,
 * so readers must check their runtime type before using them.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class FieldUpdate implements Serializable {

	private static final long serialVersionUID = 1L;

	private String field;
	private Object from;
	private Object to;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public Object getFrom() {
		return from;
	}

	public void setFrom(Object from) {
		this.from = from;
	}

	public Object getTo() {
		return to;
	}

	public void setTo(Object to) {
		this.to = to;
	}
}
