/*
 * Proxy for native client configuration holding six values: timeout, private channel prefix,
 * websocket compression, a ping flag, and ping and pong intervals. Every accessor reads or writes
 * the native object named by refnum. Centrifuge.defaultConfig returns one of these, and
 * Centrifuge.new_ takes one when building a Client. equals and hashCode depend on the current
 * values rather than on identity.
 */
package centrifuge;

import go.Seq;

public final class Config implements Seq.Proxy {
	static { Centrifuge.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
	
	/**
	 * This constructor wraps an existing native config, while the public no-argument one creates a
	 * fresh one through __New.
	 */
	Config(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public Config() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof Config)) {
			return false;
		}
		Config that = (Config)o;
		// The numeric and boolean values are compared with ==, and only the prefix string needs a
		// null check.
		return this.getTimeoutMilliseconds()==that.getTimeoutMilliseconds()&&(this.getPrivateChannelPrefix()==null ? that.getPrivateChannelPrefix()==null : this.getPrivateChannelPrefix().equals(that.getPrivateChannelPrefix()))&&this.getWebsocketCompression()==that.getWebsocketCompression()&&this.getPing()==that.getPing()&&this.getPingMilliseconds()==that.getPingMilliseconds()&&this.getPongMilliseconds()==that.getPongMilliseconds();
	}
	
	@Override
	public int hashCode() {
		// The longs and booleans are boxed so that Arrays.hashCode can combine them with the
		// prefix.
		return java.util.Arrays.hashCode(new Object[] {getTimeoutMilliseconds(), getPrivateChannelPrefix(), getWebsocketCompression(), getPing(), getPingMilliseconds(), getPongMilliseconds()});
	}
	
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Config").append("{");
		b.append("TimeoutMilliseconds:").append(getTimeoutMilliseconds()).append(",");
		b.append("PrivateChannelPrefix:").append(getPrivateChannelPrefix()).append(",");
		b.append("WebsocketCompression:").append(getWebsocketCompression()).append(",");
		b.append("Ping:").append(getPing()).append(",");
		b.append("PingMilliseconds:").append(getPingMilliseconds()).append(",");
		b.append("PongMilliseconds:").append(getPongMilliseconds()).append(",");
		// With a 5000 ms timeout and prefix $, the output begins
		// Config{TimeoutMilliseconds:5000,PrivateChannelPrefix:$, and ends with ,}.
		return b.append("}").toString();
	}
	
	public final native boolean getPing();
	public final native void setPing(boolean v);
	
	/**
	 * Ping, pong and timeout values are all plain milliseconds stored as long, like the defaults
	 * in Centrifuge.
	 */
	public final native long getPingMilliseconds();
	public final native void setPingMilliseconds(long v);
	
	public final native long getPongMilliseconds();
	public final native void setPongMilliseconds(long v);
	
	public final native String getPrivateChannelPrefix();
	public final native void setPrivateChannelPrefix(String v);
	
	public final native long getTimeoutMilliseconds();
	public final native void setTimeoutMilliseconds(long v);
	
	/**
	 * Whether websocket transport uses compression.
	 **/
	public final native boolean getWebsocketCompression();
	public final native void setWebsocketCompression(boolean v);
	
	
}
