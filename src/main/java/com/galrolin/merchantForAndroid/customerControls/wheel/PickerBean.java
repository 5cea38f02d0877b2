package com.galrolin.merchantForAndroid.customerControls.wheel;

import java.io.Serializable;

/**
 * One entry of a PickerView: the id and the shown name, read from the data object's @PickerId
 * and @PickerName fields.
 */
public class PickerBean implements Serializable {

	private String id;
	private String name;

	public PickerBean() {
	}

	public PickerBean(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
