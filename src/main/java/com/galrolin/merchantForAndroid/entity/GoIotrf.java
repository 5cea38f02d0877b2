package com.galrolin.merchantForAndroid.entity;

import com.galrolin.merchantForAndroid.customerControls.wheel.PickerId;
import com.galrolin.merchantForAndroid.customerControls.wheel.PickerName;
import java.io.Serializable;

/**
 * A sort choice: id is the field the list is sorted on (or the "-" prefix), name its label.
 */
public class GoIotrf implements Serializable {

	private static final long serialVersionUID = 1L;

	@PickerId
	private String id;
	@PickerName
	private String name;

	public GoIotrf() {
	}

	public GoIotrf(String id, String name) {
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
}
