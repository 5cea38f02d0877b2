/*
 * Proxy for a native object with no Java-visible fields or methods beyond the shared reference
 * handling. All instances are equal.
 */
package centrifuge;

import go.Seq;

public final class UnsubscribeContext implements Seq.Proxy {
	static {
		Centrifuge.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	UnsubscribeContext(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}
	
	public UnsubscribeContext() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	@Override public boolean equals(Object o) {
		boolean equal = false;
		if (o == null || !(o instanceof UnsubscribeContext)) {
			return false;
		}
		UnsubscribeContext that = (UnsubscribeContext)o;
		equal = true;
		// With nothing to compare, equality reduces to the instanceof check.
		return equal;
	}

	@Override public int hashCode() {
		// The empty array hashes to 1, the same for every instance.
		return java.util.Arrays.hashCode(new Object[] {});
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("UnsubscribeContext").append("{");
		return b.append("}").toString();
	}

}
