/*
 * Proxy for a native subscription with no fields of its own. All of its behaviour sits in native
 * methods, and the ones that can fail declare Exception.
 */
package centrifuge;

import go.Seq;

public final class Sub implements Seq.Proxy {
	static {
		Centrifuge.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	Sub(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}
	
	public Sub() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	@Override public boolean equals(Object o) {
		boolean equal = false;
		if (o == null || !(o instanceof Sub)) {
			return false;
		}
		Sub that = (Sub)o;
		equal = true;
		// Nothing is compared, so any two Sub proxies are equal, and all hash to 1.
		return equal;
	}

	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Sub").append("{");
		// toString always gives Sub{}, even though channel() is available.
		return b.append("}").toString();
	}

	public native String channel();
	public native HistoryData history(long since, long limit) throws Exception;
	public native PresenceData presence() throws Exception;
	/**
	 * The data goes in as raw bytes, while the returned Message exposes Data as a String.
	 */
	public native Message publish(byte[] data) throws Exception;
	public native boolean readMessage(String msgID) throws Exception;
	public native void subscribe() throws Exception;
	public native void unsubscribe() throws Exception;
}
