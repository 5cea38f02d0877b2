/*
 * Serializable area with an int id and a name, exposed only through plain getters and setters.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Areas implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
