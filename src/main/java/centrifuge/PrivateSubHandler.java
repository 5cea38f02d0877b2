package centrifuge;

// interface

public interface PrivateSubHandler {
	/**
	 * Called before subscribing to a private channel; returns the sign for it.
	 */
	public PrivateSign onPrivateSub(Client client, PrivateRequest e) throws Exception;
}
