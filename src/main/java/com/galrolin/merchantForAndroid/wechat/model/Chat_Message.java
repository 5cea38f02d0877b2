/*
 * Holds one chat message as xUtils DbUtils reads and writes it, with uid as the primary key, so
 * saving a message whose uid is already stored replaces that row. from and to are @Transient, so
 * they are lost on a database round trip and queries have to use from_name and to_name. The sent
 * state is stored as an int taken from the SentStatus enum.
 */
package com.galrolin.merchantForAndroid.wechat.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;
import java.io.Serializable;

/**
 * One chat message, kept by xUtils keyed by uid. from / to are "members:<id>" or
 * "employees:<id>"; from_name / to_name copy them for the history query.
 */
public class Chat_Message implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	private String uid;
	private String channel;
	private long timestamp; // 纳秒
	private String type;
	private String ty; // text / img
	private String content;
	@Transient
	private String from;
	@Transient
	private String to;
	private String from_name;
	private String to_name;
	private String name;
	private String img;
	private String toname;
	private String toimg;
	/**
	 * The int of a SentStatus value, or 0 when none was set.
	 */
	private int sentStatus;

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

	public String getTy() {
		return ty;
	}

	public void setTy(String ty) {
		this.ty = ty;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getFrom_name() {
		return from_name;
	}

	public void setFrom_name(String from_name) {
		this.from_name = from_name;
	}

	public String getTo_name() {
		return to_name;
	}

	public void setTo_name(String to_name) {
		this.to_name = to_name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getToname() {
		return toname;
	}

	public void setToname(String toname) {
		this.toname = toname;
	}

	public String getToimg() {
		return toimg;
	}

	public void setToimg(String toimg) {
		this.toimg = toimg;
	}

	/**
	 * Returns the stored int rather than the enum: 0 when unset or set to null, otherwise 1 to 4
	 * as listed in SentStatus.
	 */
	public int getSentStatus() {
		return sentStatus;
	}


	/**
	 * Null is stored as 0, which matches no SentStatus value; SENT is stored as 3.
	 */
	public void setSentStatus(SentStatus sentStatus) {
		this.sentStatus = sentStatus == null ? 0 : sentStatus.getValue();
	}

	/**
	 * These ints are what the database holds, so renumbering them would make rows saved earlier
	 * read as a different state.
	 */
	public enum SentStatus {
		SENDING(1), FAILED(2), SENT(3), SUCCESS(4);

		private final int value;

		SentStatus(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
