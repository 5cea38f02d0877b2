package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class ShopVerify implements Serializable {

	private static final long serialVersionUID = 1L;

	private int status; // 3 审核通过
	private String msg;
	private String title;
	private List<String> content;
	private String name;
	private String business_license;
	private String business_license_img;
	private String credentials;
	private long expiry; // -1 长期
	private String real_name;
	private String idcard;
	private String idcard_front;
	private String idcard_back;
	private String face;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<String> getContent() {
		return content;
	}

	public void setContent(List<String> content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBusiness_license() {
		return business_license;
	}

	public void setBusiness_license(String business_license) {
		this.business_license = business_license;
	}

	public String getBusiness_license_img() {
		return business_license_img;
	}

	public void setBusiness_license_img(String business_license_img) {
		this.business_license_img = business_license_img;
	}

	public String getCredentials() {
		return credentials;
	}

	public void setCredentials(String credentials) {
		this.credentials = credentials;
	}

	public long getExpiry() {
		return expiry;
	}

	public void setExpiry(long expiry) {
		this.expiry = expiry;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getIdcard_front() {
		return idcard_front;
	}

	public void setIdcard_front(String idcard_front) {
		this.idcard_front = idcard_front;
	}

	public String getIdcard_back() {
		return idcard_back;
	}

	public void setIdcard_back(String idcard_back) {
		this.idcard_back = idcard_back;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}
}
