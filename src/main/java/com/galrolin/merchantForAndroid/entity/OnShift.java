/*
 * Holds the permission strings of an on-shift record as one list. The list is null until set, and
 * the setter replaces it as a whole.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class OnShift implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> permissions;

	public List<String> getPermissions() {
		return permissions;
	}

	public void setPermissions(List<String> permissions) {
		this.permissions = permissions;
	}
}
