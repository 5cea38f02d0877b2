/*
 * Holds only an oid string. OrderActivity keeps a list of these as its items.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class OrderActivityItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String oid;

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}
}
