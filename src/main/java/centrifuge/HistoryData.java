/*
 * Proxy for native message history, read through messageAt, numMessages and total. It exposes no
 * properties, so equals and hashCode carry no data.
 */
package centrifuge;

import go.Seq;

public final class HistoryData implements Seq.Proxy {
	static { Centrifuge.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
	
	HistoryData(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public HistoryData() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof HistoryData)) {
			return false;
		}
		HistoryData that = (HistoryData)o;
		// No values are compared, so any two HistoryData objects are equal.
		return true;
	}
	
	@Override
	public int hashCode() {
		// Arrays.hashCode of an empty array is always 1, so every instance has the same hash.
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("HistoryData").append("{");
		return b.append("}").toString();
	}

	/**
	 * Message at given index.
	 **/
	public native Message messageAt(long i);
	
	/**
	 * Number of messages.
	 **/
	public native long numMessages();
	
	/**
	 * Total amount of messages.
	 **/
	public native long total();
	
	
}
