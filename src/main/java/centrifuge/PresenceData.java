/*
 * Proxy for a native object whose clients are reached only through clientAt and numClients.
 * Neither call feeds equals, hashCode or toString.
 */
package centrifuge;

import go.Seq;

public final class PresenceData implements Seq.Proxy {
	static {
		Centrifuge.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	PresenceData(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}
	
	public PresenceData() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	@Override public boolean equals(Object o) {
		boolean equal = false;
		if (o == null || !(o instanceof PresenceData)) {
			return false;
		}
		PresenceData that = (PresenceData)o;
		equal = true;
		// No fields are compared, so any two PresenceData proxies are equal.
		return equal;
	}

	@Override public int hashCode() {
		// The hash of an empty array is 1, so every instance hashes to 1.
		return java.util.Arrays.hashCode(new Object[] {});
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("PresenceData").append("{");
		return b.append("}").toString();
	}

	public native ClientInfo clientAt(long idx);
	public native long numClients();
}
