/*
 * Holds one row per chat partner for the message list, stored by xUtils with targetId as the key,
 * so saving the same partner again replaces the row. The list screen selects rows by shopId,
 * newest receivedTime first. On each load it overwrites unreadMessageCount with a fresh count, so
 * the stored count is not what the list shows. sentStatus reuses the ints of
 * Chat_Message.SentStatus.
 */
package com.galrolin.merchantForAndroid.wechat.model;

import com.lidroid.xutils.db.annotation.Id;
import java.io.Serializable;

/**
 * A chat session with one member in one shop, kept by xUtils keyed by targetId.
 */
public class Conversation implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	private String targetId;
	private String shopId;
	private String senderUserId;
	private String senderUserName;
	private String senderUserHeadimg;
	/**
	 * Uses the message timestamps' unit; the list divides it by 1,000,000 before formatting, so
	 * 5,000,000,000 becomes 5,000, and 0 shows no time.
	 */
	private long receivedTime;
	/**
	 * Replaced on every list load by the number of unread Message_Data rows of type chat whose
	 * from_name equals senderUserId.
	 */
	private int unreadMessageCount;
	private String latestMessageId;
	private String lastMessageContent;
	private int sentStatus;

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getSenderUserId() {
		return senderUserId;
	}

	public void setSenderUserId(String senderUserId) {
		this.senderUserId = senderUserId;
	}

	public String getSenderUserName() {
		return senderUserName;
	}

	public void setSenderUserName(String senderUserName) {
		this.senderUserName = senderUserName;
	}

	public String getSenderUserHeadimg() {
		return senderUserHeadimg;
	}

	public void setSenderUserHeadimg(String senderUserHeadimg) {
		this.senderUserHeadimg = senderUserHeadimg;
	}

	public long getReceivedTime() {
		return receivedTime;
	}

	public void setReceivedTime(long receivedTime) {
		this.receivedTime = receivedTime;
	}

	public int getUnreadMessageCount() {
		return unreadMessageCount;
	}

	public void setUnreadMessageCount(int unreadMessageCount) {
		this.unreadMessageCount = unreadMessageCount;
	}

	public String getLatestMessageId() {
		return latestMessageId;
	}

	public void setLatestMessageId(String latestMessageId) {
		this.latestMessageId = latestMessageId;
	}

	public String getLastMessageContent() {
		return lastMessageContent;
	}

	public void setLastMessageContent(String lastMessageContent) {
		this.lastMessageContent = lastMessageContent;
	}

	public int getSentStatus() {
		return sentStatus;
	}


	/**
	 * Null is stored as 0; otherwise the enum's int is stored, so FAILED is stored as 2.
	 */
	public void setSentStatus(Chat_Message.SentStatus sentStatus) {
		this.sentStatus = sentStatus == null ? 0 : sentStatus.getValue();
	}
}
