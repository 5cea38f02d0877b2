/*
 * Proxy for a native object with Name and Data strings, read and written only through native
 * accessors. Equality and hashing use both fields.
 */
package centrifuge;

import go.Seq;

public final class MicroResponseBody implements Seq.Proxy {
	static {
		Centrifuge.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	MicroResponseBody(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}
	
	public MicroResponseBody() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	@Override public boolean equals(Object o) {
		boolean equal = false;
		if (o == null || !(o instanceof MicroResponseBody)) {
			return false;
		}
		MicroResponseBody that = (MicroResponseBody)o;
		equal = true;
		equal = equal && (this.getName() == null ? that.getName() == null : this.getName().equals(that.getName()));
		equal = equal && (this.getData() == null ? that.getData() == null : this.getData().equals(that.getData()));
		return equal;
	}

	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getName(), getData()});
	}

	/**
	 * Every field is followed by a comma, so name "a" and data "b" give
	 * MicroResponseBody{Name:a,Data:b,}, and a null field prints as null.
	 */
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("MicroResponseBody").append("{");
		b.append("Name:").append(getName()).append(",");
		b.append("Data:").append(getData()).append(",");
		return b.append("}").toString();
	}

	public final native String getName();
	public final native void setName(String v);

	public final native String getData();
	public final native void setData(String v);

}
