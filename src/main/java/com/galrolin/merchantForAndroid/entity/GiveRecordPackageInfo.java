/*
 * Serializable holder for a single package name string and nothing else, read and written through
 * its underscore-named accessors.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class GiveRecordPackageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String package_name;

	public String getPackage_name() {
		return package_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}
}
