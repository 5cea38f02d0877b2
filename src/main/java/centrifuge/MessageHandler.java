package centrifuge;

// interface

public interface MessageHandler {
	/**
	 * Called with each message published into the subscription's channel.
	 */
	public void onMessage(Sub sub, Message e);
}
