/*
 * Summarizes an activity attached to a record by its id, name and type, plus a list of message
 * strings.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class RecordActivity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String activityid;
	private String name;
	private String type;
	/**
	 * Holds several messages per activity, unlike OrderActivity, which pairs one message with a
	 * separate discount_message list.
	 */
	private List<String> messages;

	public String getActivityid() {
		return activityid;
	}

	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<String> getMessages() {
		return messages;
	}

	public void setMessages(List<String> messages) {
		this.messages = messages;
	}
}
