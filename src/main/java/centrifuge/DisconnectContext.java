/*
 * Proxy for the native context given to DisconnectHandler.onDisconnect. It holds a reason string
 * and a reconnect flag, and both are read natively by equals, hashCode and toString.
 */
package centrifuge;

import go.Seq;

public final class DisconnectContext implements Seq.Proxy {
	static { Centrifuge.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
	
	DisconnectContext(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public DisconnectContext() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof DisconnectContext)) {
			return false;
		}
		DisconnectContext that = (DisconnectContext)o;
		// The reason is compared null-safely and the boolean with ==, so both must match for two
		// contexts to be equal.
		return (this.getReason()==null ? that.getReason()==null : this.getReason().equals(that.getReason()))&&this.getReconnect()==that.getReconnect();
	}
	
	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getReason(), getReconnect()});
	}
	
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("DisconnectContext").append("{");
		b.append("Reason:").append(getReason()).append(",");
		b.append("Reconnect:").append(getReconnect()).append(",");
		// For reason closed with reconnect true this gives
		// DisconnectContext{Reason:closed,Reconnect:true,}.
		return b.append("}").toString();
	}
	
	public final native String getReason();
	public final native void setReason(String v);
	
	/**
	 * Reconnect is a plain boolean flag set alongside the reason.
	 */
	public final native boolean getReconnect();
	public final native void setReconnect(boolean v);
	
	
}
