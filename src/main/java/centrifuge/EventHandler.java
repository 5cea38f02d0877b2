package centrifuge;

import go.Seq;

/**
 * EventHandler has methods to handle different events happening
 * with connection.
 **/
public final class EventHandler implements Seq.Proxy {
	static { Centrifuge.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
	
	/**
	 * Creates a fresh native handler set through __NewEventHandler. Centrifuge.newEventHandler is
	 * a separate native factory for the same type.
	 */
	public EventHandler() {
		this.refnum = __NewEventHandler();
		Seq.trackGoRef(refnum, this);
	}
	
	EventHandler(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	private static native int __NewEventHandler();
	
	/**
	 * No fields take part, so all EventHandler objects are equal whatever handlers they hold, and
	 * hashCode is always 1.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof EventHandler)) {
			return false;
		}
		EventHandler that = (EventHandler)o;
		return true;
	}
	
	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("EventHandler").append("{");
		return b.append("}").toString();
	}

	/**
	 * OnConnect sets ConnectHandler to client
	 * to react on connect event.
	 **/
	public native void onConnect(ConnectHandler h);
	
	/**
	 * OnDisconnect sets DisconnectHandler to client
	 * to react on disconnect event.
	 **/
	public native void onDisconnect(DisconnectHandler h);
	
	/**
	 * OnError allows to set ErrorHandler which will receive
	 * client errors.
	 **/
	public native void onError(ErrorHandler h);
	
	/**
	 * OnPrivateSub allows to set PrivateSubHandler for
	 * private channel subscriptions.
	 **/
	public native void onPrivateSub(PrivateSubHandler h);
	
	/**
	 * OnRefresh allows to set RefreshHandler to react on connection
	 * credentials refresh events.
	 **/
	public native void onRefresh(RefreshHandler h);
	
	
}
