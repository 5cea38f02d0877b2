package centrifuge;

// interface

public interface LeaveHandler {
	/**
	 * Called when a client leaves the subscription's channel.
	 */
	public void onLeave(Sub sub, ClientInfo e);
}
