package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Verify implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String name;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
