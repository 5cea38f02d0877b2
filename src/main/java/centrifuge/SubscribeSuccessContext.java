/*
 * Proxy for a native object with two boolean flags, Resubscribed and Recovered. Both flags are
 * read through native calls in equals, hashCode and toString.
 */
package centrifuge;

import go.Seq;

public final class SubscribeSuccessContext implements Seq.Proxy {
	static {
		Centrifuge.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	SubscribeSuccessContext(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}
	
	public SubscribeSuccessContext() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	@Override public boolean equals(Object o) {
		boolean equal = false;
		if (o == null || !(o instanceof SubscribeSuccessContext)) {
			return false;
		}
		SubscribeSuccessContext that = (SubscribeSuccessContext)o;
		equal = true;
		// The flags compare with == because they are primitives, so no null case arises.
		equal = equal && this.getResubscribed() == that.getResubscribed();
		equal = equal && this.getRecovered() == that.getRecovered();
		return equal;
	}

	@Override public int hashCode() {
		// Each flag is boxed to Boolean, whose hash is 1231 for true and 1237 for false. With both
		// true the result is 31*(31*1+1231)+1231 = 40353.
		return java.util.Arrays.hashCode(new Object[] {getResubscribed(), getRecovered()});
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("SubscribeSuccessContext").append("{");
		b.append("Resubscribed:").append(getResubscribed()).append(",");
		b.append("Recovered:").append(getRecovered()).append(",");
		// Both flags false gives SubscribeSuccessContext{Resubscribed:false,Recovered:false,}.
		return b.append("}").toString();
	}

	public final native boolean getResubscribed();
	public final native void setResubscribed(boolean v);

	public final native boolean getRecovered();
	public final native void setRecovered(boolean v);

}
