package centrifuge;

// interface

public interface SubscribeErrorHandler {
	/**
	 * Called when the subscription is refused, with the error as text.
	 */
	public void onSubscribeError(Sub sub, SubscribeErrorContext e);
}
