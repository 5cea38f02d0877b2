/*
 * Stores per-user login preferences, keyed by userid through the xUtils @Id annotation:
 * remember-password, auto-login and last-user flags, and a gesture password with enable and
 * show-path switches. Setting a key updates the enable flag, and the enable getter reports false
 * whenever no key is present.
 */
package com.galrolin.merchantForAndroid.entity;

import com.lidroid.xutils.db.annotation.Id;

public class LoginRecord {
	@Id
	private String userid;
	private String loginName;
	private boolean remeberPassword;
	private boolean autoLogin;
	private boolean isLast;
	private String gestureKey;	//手势密码
	private boolean gestureKey_enable = false;	//是否启用手势密码
	private boolean gestureKey_showPath = true;	//显示手势路径
	
	public LoginRecord() {
		
	}

	public LoginRecord(String userid, String loginName, boolean remeberPassword,
			boolean autoLogin, boolean isLast,String gestureKey , boolean gestureKey_enable , boolean gestureKey_showPath ) {
		this.userid = userid;
		this.loginName = loginName;
		this.remeberPassword = remeberPassword;
		this.autoLogin = autoLogin;
		this.isLast = isLast;
		this.gestureKey = gestureKey;
		this.gestureKey_enable = gestureKey_enable ;
		this.gestureKey_showPath = gestureKey_showPath ;
	}

	public String getGestureKey() {
		return gestureKey;
	}

	/**
	 * 设置手势密码,如果关闭手势密码调用
	 * @param gestureKey 手势密码
	 */
	public void setGestureKey(String gestureKey) {
		this.gestureKey = gestureKey;
		// A null or empty key turns the switch off and any other key turns it on, overriding
		// whatever setGestureKey_enable stored before.
		this.gestureKey_enable = (gestureKey != null && gestureKey.length()>0 ); 
	}
	
	
	public boolean isGestureKey_enable() {
		// The condition reduces to a non-null, non-empty key; only then is the stored flag
		// returned, so enabling without a key still reads false.
		return gestureKey != null && (gestureKey == null || gestureKey.length() != 0) ?
				gestureKey_enable : false;
	}
	
	
	

	public void setGestureKey_enable(boolean gestureKey_enable) {
		this.gestureKey_enable = gestureKey_enable;
	}


	public boolean isGestureKey_showPath() {
		return gestureKey_showPath;
	}

	public void setGestureKey_showPath(boolean gestureKey_showPath) {
		this.gestureKey_showPath = gestureKey_showPath;
	}

	
	
	
	
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public boolean isRemeberPassword() {
		return remeberPassword;
	}
	public void setRemeberPassword(boolean remeberPassword) {
		this.remeberPassword = remeberPassword;
	}
	public boolean isAutoLogin() {
		return autoLogin;
	}
	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}
	public boolean isLast() {
		return isLast;
	}
	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}

	/**
	 * Turns both switches off but keeps the stored key, so isGestureKey_enable stays false until
	 * setGestureKey or setGestureKey_enable(true) is called.
	 */
	public void disableGestureKey(){
		gestureKey_enable = false;
		gestureKey_showPath = false;
	}
	private void cleanGestureKey(){
		gestureKey = null;
		gestureKey_enable = false;
		gestureKey_showPath = false;
	}
}
