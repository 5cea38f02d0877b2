/*
 * Carries an image location string with its width and height as a Serializable value; unlike the
 * stored message types, it has no xUtils @Id field.
 */
package com.galrolin.merchantForAndroid.wechat.model;

import java.io.Serializable;

public class ImageMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String img;
	private int width;
	private int height;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
