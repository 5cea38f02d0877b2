package centrifuge;

// interface

public interface DisconnectHandler {
	/**
	 * Called when the connection is lost or closed, with the reason and whether it reconnects.
	 */
	public void onDisconnect(Client client, DisconnectContext e);
}
