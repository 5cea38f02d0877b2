package centrifuge;

// interface

public interface ConnectHandler {
	/**
	 * Called once the client has connected, with the client ID in the context.
	 */
	public void onConnect(Client client, ConnectContext e);
}
