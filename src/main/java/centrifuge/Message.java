/*
 * Java proxy for a message object held on the native side: every field lives there, and each
 * getter or setter crosses into native code. The refnum field is the only Java state. The public
 * constructor allocates a new native object, the package-private one wraps an existing number, and
 * both register the proxy with Seq. equals, hashCode and toString read all seven fields through
 * the getters, so two proxies over different native objects are equal when their values match.
 */
package centrifuge;

import go.Seq;

public final class Message implements Seq.Proxy {
	static {
		// Calling Centrifuge.touch() here makes Centrifuge initialize before any constructor or
		// native method of this class can run.
		Centrifuge.touch();
	}
	
	/**
	 * Number of the native object behind this proxy; final, so a proxy never moves to another
	 * object.
	 */
	private final int refnum;
	
	@Override public final int incRefnum() {
		// The native reference count is raised before the number is returned, so the object stays
		// alive while the number is passed on.
		Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	Message(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}
	
	public Message() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	@Override public boolean equals(Object o) {
		boolean equal = false;
		if (o == null || !(o instanceof Message)) {
			return false;
		}
		Message that = (Message)o;
		equal = true;
		// A null field matches only null; each getter is called again for every comparison, with
		// no caching.
		equal = equal && (this.getUID() == null ? that.getUID() == null : this.getUID().equals(that.getUID()));
		equal = equal && this.getRead() == that.getRead();
		equal = equal && this.getTimestamp() == that.getTimestamp();
		equal = equal && (this.getInfo() == null ? that.getInfo() == null : this.getInfo().equals(that.getInfo()));
		equal = equal && (this.getChannel() == null ? that.getChannel() == null : this.getChannel().equals(that.getChannel()));
		equal = equal && (this.getData() == null ? that.getData() == null : this.getData().equals(that.getData()));
		equal = equal && (this.getClient() == null ? that.getClient() == null : this.getClient().equals(that.getClient()));
		return equal;
	}

	@Override public int hashCode() {
		// Read and Timestamp are boxed to Boolean and Long here, so the hash agrees with the ==
		// comparisons in equals.
		return java.util.Arrays.hashCode(new Object[] {getUID(), getRead(), getTimestamp(), getInfo(), getChannel(), getData(), getClient()});
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Message").append("{");
		b.append("UID:").append(getUID()).append(",");
		b.append("Read:").append(getRead()).append(",");
		b.append("Timestamp:").append(getTimestamp()).append(",");
		b.append("Info:").append(getInfo()).append(",");
		b.append("Channel:").append(getChannel()).append(",");
		b.append("Data:").append(getData()).append(",");
		b.append("Client:").append(getClient()).append(",");
		return b.append("}").toString();
	}

	public final native String getUID();
	public final native void setUID(String v);

	public final native boolean getRead();
	public final native void setRead(boolean v);

	public final native long getTimestamp();
	public final native void setTimestamp(long v);

	public final native ClientInfo getInfo();
	public final native void setInfo(ClientInfo v);

	public final native String getChannel();
	public final native void setChannel(String v);

	public final native String getData();
	public final native void setData(String v);

	public final native String getClient();
	public final native void setClient(String v);

}
