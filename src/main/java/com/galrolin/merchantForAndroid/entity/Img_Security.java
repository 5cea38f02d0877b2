/*
 * Holds one image under an id, with the image itself carried inline as a text string rather than
 * as a path or file.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Img_Security implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String data; // Base64 image

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
