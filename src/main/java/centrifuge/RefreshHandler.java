package centrifuge;

// interface

public interface RefreshHandler {
	/**
	 * Called when the connection credentials expire; returns fresh ones.
	 */
	public Credentials onRefresh(Client client) throws Exception;
}
