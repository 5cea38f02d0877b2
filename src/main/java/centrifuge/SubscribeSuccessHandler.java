package centrifuge;

// interface

public interface SubscribeSuccessHandler {
	/**
	 * Called when the subscription is accepted.
	 */
	public void onSubscribeSuccess(Sub sub, SubscribeSuccessContext e);
}
