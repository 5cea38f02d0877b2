package com.galrolin.merchantForAndroid.entity;

import com.galrolin.merchantForAndroid.customerControls.wheel.PickerId;
import com.galrolin.merchantForAndroid.customerControls.wheel.PickerName;
import java.io.Serializable;

/**
 * The wheel picker shows name and hands back id.
 */
public class Shop_Type implements Serializable {

	private static final long serialVersionUID = 1L;

	@PickerId
	private String id;
	@PickerName
	private String name;
	private String parentid; // "0" for top level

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

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}
}
