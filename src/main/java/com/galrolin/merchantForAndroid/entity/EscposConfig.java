/*
 * Serializable holder for one receipt-printing setting: a list of strings that is read and
 * replaced as a whole through its getter and setter.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class EscposConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> second; // 第二联打印项

	public List<String> getSecond() {
		return second;
	}

	public void setSecond(List<String> second) {
		this.second = second;
	}
}
