/*
 * Plain serializable holder of four text fields with accessors; nothing here checks or formats any
 * value.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

/**
 * Request body of an export: type, filters (JSON text) and the signing appuser / timestamp.
 */
public class BaseJson implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String filters;
	private String appuser;
	/**
	 * Kept as text rather than as a number, so whatever format the caller writes is passed through
	 * unchanged.
	 */
	private String timestamp;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFilters() {
		return filters;
	}

	public void setFilters(String filters) {
		this.filters = filters;
	}

	public String getAppuser() {
		return appuser;
	}

	public void setAppuser(String appuser) {
		this.appuser = appuser;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
