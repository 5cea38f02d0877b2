/*
 * Tracks whether one pushed message has been read, one row per uid, so saving again with the same
 * uid updates the read flag instead of adding a row. The message list counts the rows whose read
 * is false. For chat rows it matches from_name against a partner's id, and for other rows it
 * matches by channel and type. from is @Transient, so only from_name can be queried.
 */
package com.galrolin.merchantForAndroid.wechat.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;
import java.io.Serializable;

/**
 * Read state of one pushed message, kept by xUtils keyed by uid.
 */
public class Message_Data implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	private String uid;
	private String channel;
	private long timestamp;
	private String type;
	@Transient
	private String from;
	private String from_name;
	/**
	 * Queries compare this column against false to count unread messages.
	 */
	private boolean read;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getFrom_name() {
		return from_name;
	}

	public void setFrom_name(String from_name) {
		this.from_name = from_name;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
