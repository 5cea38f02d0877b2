/*
 * Holds a prefix, a suffix and an int start and end pair, with plain accessors and no checks.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Batch_Data implements Serializable {

	private static final long serialVersionUID = 1L;

	private String prefixes;
	private String suffixes;
	/**
	 * start and end are never compared here, so an end below start is stored as given.
	 */
	private int start;
	private int end;

	public String getPrefixes() {
		return prefixes;
	}

	public void setPrefixes(String prefixes) {
		this.prefixes = prefixes;
	}

	public String getSuffixes() {
		return suffixes;
	}

	public void setSuffixes(String suffixes) {
		this.suffixes = suffixes;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}
}
