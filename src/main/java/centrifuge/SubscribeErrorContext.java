/*
 * Proxy for a native object carrying a single Error string, read and written through native
 * accessors. Equality, hashing and toString depend on that string alone.
 */
package centrifuge;

import go.Seq;

public final class SubscribeErrorContext implements Seq.Proxy {
	static {
		Centrifuge.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	SubscribeErrorContext(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}
	
	public SubscribeErrorContext() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	@Override public boolean equals(Object o) {
		boolean equal = false;
		if (o == null || !(o instanceof SubscribeErrorContext)) {
			return false;
		}
		SubscribeErrorContext that = (SubscribeErrorContext)o;
		equal = true;
		// A null Error equals only another null Error.
		equal = equal && (this.getError() == null ? that.getError() == null : this.getError().equals(that.getError()));
		return equal;
	}

	@Override public int hashCode() {
		// With a single field the hash is 31 + the string's hash, or 31 when Error is null.
		return java.util.Arrays.hashCode(new Object[] {getError()});
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("SubscribeErrorContext").append("{");
		// An error "e" prints as SubscribeSuccessContext is not involved; the output is
		// SubscribeErrorContext{Error:e,}.
		b.append("Error:").append(getError()).append(",");
		return b.append("}").toString();
	}

	public final native String getError();
	public final native void setError(String v);

}
