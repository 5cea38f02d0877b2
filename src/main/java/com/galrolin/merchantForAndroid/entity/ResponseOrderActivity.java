/*
 * Wraps a response whose message member holds the resulting order items and activities. Callers go
 * through getMessage() to reach either list, and it returns null when message was never set.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class ResponseOrderActivity implements Serializable {

	private static final long serialVersionUID = 1L;

	private MessageBean message;

	public MessageBean getMessage() {
		return message;
	}

	public void setMessage(MessageBean message) {
		this.message = message;
	}


	/**
	 * Static nested type, so it can be created and filled without an outer ResponseOrderActivity
	 * instance.
	 */
	public static class MessageBean implements Serializable {

		private static final long serialVersionUID = 1L;
		private List<OrderItem> orderitems;
		private List<OrderActivity> activitys;

		public List<OrderItem> getOrderitems() {
			return orderitems;
		}

		public void setOrderitems(List<OrderItem> orderitems) {
			this.orderitems = orderitems;
		}

		public List<OrderActivity> getActivitys() {
			return activitys;
		}

		public void setActivitys(List<OrderActivity> activitys) {
			this.activitys = activitys;
		}
	}
}
