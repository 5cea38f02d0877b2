/*
 * Holds two notification switches, sound and shake, which are both on by default.
 */
package com.galrolin.merchantForAndroid.entity;

public class NotificationInfo {
	private boolean notification_sound = true;
	private boolean notification_shake = true;
	
	/**
	 * Leaves both switches at their default of true; the other constructor sets each one
	 * explicitly.
	 */
	public NotificationInfo() {
	}
	
	public NotificationInfo(boolean notification_sound,
			boolean notification_shake) {
		this.notification_sound = notification_sound;
		this.notification_shake = notification_shake;
	}

	public boolean isNotification_sound() {
		return notification_sound;
	}
	public void setNotification_sound(boolean notification_sound) {
		this.notification_sound = notification_sound;
	}
	public boolean isNotification_shake() {
		return notification_shake;
	}
	public void setNotification_shake(boolean notification_shake) {
		this.notification_shake = notification_shake;
	}
}
