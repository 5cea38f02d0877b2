package centrifuge;

import go.Seq;

/**
 * Client describes client connection to server.
 **/
public final class Client implements Seq.Proxy {
	static { Centrifuge.touch(); }
	
	/**
	 * Handle to the native value. It is final, so one Java object always stands for one refnum.
	 */
	private final int refnum;
	
	@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
	
	/**
	 * Adopts an existing refnum, while the public constructor asks __New for a fresh one.
	 */
	Client(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public Client() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	/**
	 * No fields take part, so any two Client objects are equal, and hashCode is always 1, the hash
	 * of an empty array.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof Client)) {
			return false;
		}
		Client that = (Client)o;
		return true;
	}
	
	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Client").append("{");
		return b.append("}").toString();
	}

	/**
	 * Close the client.
	 **/
	public native void close();
	
	/**
	 * Connect to server.
	 **/
	public native void connect() throws Exception;
	
	/**
	 * Disconnect from server.
	 **/
	public native void disconnect() throws Exception;
	
	/**
	 * Method to create new subscription to channel.
	 **/
	public native Sub subscribe(String ch, SubEventHandler events) throws Exception;
	
	/**
	 * Method to create new subscription to channel with given last
	 * message id seen.
	 **/
	public native Sub subscribeWithLastMsgID(String ch, String lastID, SubEventHandler events) throws Exception;
	
	/**
	 * Send request to connected server.
	 **/
	public native MicroResponseBody micro(String method, String body) throws Exception;
	
	
}
