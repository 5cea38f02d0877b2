/*
 * Proxy for the native context given to ErrorHandler.onError. It carries the error as text, not as
 * an Exception.
 */
package centrifuge;

import go.Seq;

public final class ErrorContext implements Seq.Proxy {
	static { Centrifuge.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
	
	ErrorContext(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public ErrorContext() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof ErrorContext)) {
			return false;
		}
		ErrorContext that = (ErrorContext)o;
		// Two contexts are equal when their error strings match, or when both are null.
		return (this.getError()==null ? that.getError()==null : this.getError().equals(that.getError()));
	}
	
	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getError()});
	}
	
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("ErrorContext").append("{");
		b.append("Error:").append(getError()).append(",");
		// For error timeout this gives ErrorContext{Error:timeout,}.
		return b.append("}").toString();
	}
	
	public final native String getError();
	public final native void setError(String v);
	
	
}
