package centrifuge;

// interface

public interface ErrorHandler {
	/**
	 * Called with a client error as text.
	 */
	public void onError(Client client, ErrorContext e);
}
