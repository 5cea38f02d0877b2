/*
 * Holds a key with an untyped value, a hint text and a checked flag; equality looks at key and
 * value only.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Key_Value implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private Object value;
	private String hint;
	private boolean checked;

	public Key_Value() {
	}

	public Key_Value(String key, Object value, String hint) {
		this.key = key;
		this.value = value;
		this.hint = hint;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}


	/**
	 * Hint and checked are ignored, so entries that differ only in those fields count as equal. A
	 * null key or value matches only another null.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Key_Value)) return false;
		Key_Value k = (Key_Value) o;
		return (key == null ? k.key == null : key.equals(k.key))
				&& (value == null ? k.value == null : value.equals(k.value));
	}

	/**
	 * Agrees with equals: the key hash times 31 plus the value hash, with null counting as 0. Key
	 * "a" with a null value gives 97 * 31 = 3007. Key and value must not change while the object
	 * sits in a hash-based collection.
	 */
	@Override
	public int hashCode() {
		return (key == null ? 0 : key.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
	}
}
