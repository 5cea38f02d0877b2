package centrifuge;

// interface

public interface JoinHandler {
	/**
	 * Called when a client joins the subscription's channel.
	 */
	public void onJoin(Sub sub, ClientInfo e);
}
