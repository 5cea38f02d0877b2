/*
 * Proxy for the native context given to ConnectHandler.onConnect. Its only property is the client
 * ID, which equals, hashCode and toString all read from the native object.
 */
package centrifuge;

import go.Seq;

public final class ConnectContext implements Seq.Proxy {
	static { Centrifuge.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
	
	/**
	 * Wraps an existing native context; the public constructor instead creates an empty one.
	 */
	ConnectContext(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public ConnectContext() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof ConnectContext)) {
			return false;
		}
		ConnectContext that = (ConnectContext)o;
		// Two contexts are equal when their client IDs match, including when both are null.
		return (this.getClientID()==null ? that.getClientID()==null : this.getClientID().equals(that.getClientID()));
	}
	
	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getClientID()});
	}
	
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("ConnectContext").append("{");
		b.append("ClientID:").append(getClientID()).append(",");
		// For client ID abc this gives ConnectContext{ClientID:abc,}.
		return b.append("}").toString();
	}
	
	public final native String getClientID();
	public final native void setClientID(String v);
	
	
}
