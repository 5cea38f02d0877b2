/*
 * Proxy for a native object carrying Sign and Info strings, exposed through native accessors.
 * Unlike Message, its Info is a plain String, not a ClientInfo.
 */
package centrifuge;

import go.Seq;

public final class PrivateSign implements Seq.Proxy {
	static {
		Centrifuge.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	PrivateSign(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}
	
	public PrivateSign() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	@Override public boolean equals(Object o) {
		boolean equal = false;
		if (o == null || !(o instanceof PrivateSign)) {
			return false;
		}
		PrivateSign that = (PrivateSign)o;
		equal = true;
		// Equality reads both fields from each side through native calls.
		equal = equal && (this.getSign() == null ? that.getSign() == null : this.getSign().equals(that.getSign()));
		equal = equal && (this.getInfo() == null ? that.getInfo() == null : this.getInfo().equals(that.getInfo()));
		return equal;
	}

	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getSign(), getInfo()});
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("PrivateSign").append("{");
		b.append("Sign:").append(getSign()).append(",");
		b.append("Info:").append(getInfo()).append(",");
		// A trailing comma follows the last field, as in PrivateSign{Sign:s,Info:i,}.
		return b.append("}").toString();
	}

	public final native String getSign();
	public final native void setSign(String v);

	public final native String getInfo();
	public final native void setInfo(String v);

}
