package centrifuge;

// interface

public interface UnsubscribeHandler {
	/**
	 * Called when the subscription has been removed.
	 */
	public void onUnsubscribe(Sub sub, UnsubscribeContext e);
}
