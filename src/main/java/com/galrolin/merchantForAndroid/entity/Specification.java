package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class Specification implements Serializable {

	private static final long serialVersionUID = 1L;

	private String specificationid;
	private String name;
	private List<String> content;
	private boolean often;
	private String speci_content;

	public String getSpecificationid() {
		return specificationid;
	}

	public void setSpecificationid(String specificationid) {
		this.specificationid = specificationid;
	}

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

	public boolean isOften() {
		return often;
	}

	public void setOften(boolean often) {
		this.often = often;
	}

	public String getSpeci_content() {
		return speci_content;
	}

	public void setSpeci_content(String speci_content) {
		this.speci_content = speci_content;
	}
}
