/*
 * Proxy for a native object that holds event callbacks: each on method takes one handler
 * interface, such as ReadHandler. Unlike the other proxies here, its public constructor calls
 * __NewSubEventHandler instead of __New.
 */
package centrifuge;

import go.Seq;

public final class SubEventHandler implements Seq.Proxy {
	static {
		Centrifuge.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	public SubEventHandler() {
		this.refnum = __NewSubEventHandler();
		Seq.trackGoRef(refnum, this);
	}
	
	/**
	 * Wraps an existing native object by number rather than allocating one.
	 */
	SubEventHandler(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	private static native int __NewSubEventHandler();

	@Override public boolean equals(Object o) {
		boolean equal = false;
		if (o == null || !(o instanceof SubEventHandler)) {
			return false;
		}
		SubEventHandler that = (SubEventHandler)o;
		equal = true;
		// Any two SubEventHandler proxies are equal and hash to 1, whatever handlers are set.
		return equal;
	}

	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("SubEventHandler").append("{");
		return b.append("}").toString();
	}

	public native void onJoin(JoinHandler h);
	public native void onLeave(LeaveHandler h);
	public native void onMessage(MessageHandler h);
	public native void onRead(ReadHandler h);
	public native void onSubscribeError(SubscribeErrorHandler h);
	public native void onSubscribeSuccess(SubscribeSuccessHandler h);
	public native void onUnsubscribe(UnsubscribeHandler h);
}
