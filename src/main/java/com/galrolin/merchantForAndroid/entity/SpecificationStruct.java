package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class SpecificationStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private List<String> content;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getContent() {
		return content;
	}

	public void setContent(List<String> content) {
		this.content = content;
	}
}
