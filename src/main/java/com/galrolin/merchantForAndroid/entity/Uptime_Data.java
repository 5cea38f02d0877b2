package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Uptime_Data implements Serializable {

	private static final long serialVersionUID = 1L;

	private int status;
	private String nickname;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
