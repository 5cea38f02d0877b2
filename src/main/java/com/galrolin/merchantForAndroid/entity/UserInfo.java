package com.galrolin.merchantForAndroid.entity;

import com.lidroid.xutils.db.annotation.Id;
import java.io.Serializable;

/**
 * The signed-in user. xUtils keeps one row per user, keyed by userid; the token goes with it.
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	private String userid;
	private String mobile;
	private String nickname;
	private String headimg;
	private String sex; // male / female
	private String idcard;
	private boolean security; // 是否设置了密保问题
	private String token;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public boolean isSecurity() {
		return security;
	}

	public void setSecurity(boolean security) {
		this.security = security;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
