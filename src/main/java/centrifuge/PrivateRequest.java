/*
 * Proxy for a native request holding ClientID and Channel strings, accessed only through native
 * getters and setters. Two proxies are equal when both strings match, null matching only null.
 */
package centrifuge;

import go.Seq;

public final class PrivateRequest implements Seq.Proxy {
	static {
		Centrifuge.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	PrivateRequest(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}
	
	public PrivateRequest() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	@Override public boolean equals(Object o) {
		boolean equal = false;
		if (o == null || !(o instanceof PrivateRequest)) {
			return false;
		}
		PrivateRequest that = (PrivateRequest)o;
		equal = true;
		equal = equal && (this.getClientID() == null ? that.getClientID() == null : this.getClientID().equals(that.getClientID()));
		equal = equal && (this.getChannel() == null ? that.getChannel() == null : this.getChannel().equals(that.getChannel()));
		return equal;
	}

	@Override public int hashCode() {
		// The hash combines ClientID then Channel in that order: with both null it is
		// 31*(31*1+0)+0 = 961.
		return java.util.Arrays.hashCode(new Object[] {getClientID(), getChannel()});
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("PrivateRequest").append("{");
		b.append("ClientID:").append(getClientID()).append(",");
		b.append("Channel:").append(getChannel()).append(",");
		// For ClientID "x" and Channel "y" this yields PrivateRequest{ClientID:x,Channel:y,}.
		return b.append("}").toString();
	}

	public final native String getClientID();
	public final native void setClientID(String v);

	public final native String getChannel();
	public final native void setChannel(String v);

}
