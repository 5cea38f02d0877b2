/*
 * Proxy for native information about one client connection. Every getter and setter crosses to the
 * native object named by refnum, and the Java object stores no field values of its own. equals,
 * hashCode and toString all read the four string properties, so proxies with different refnums
 * compare equal when their values match.
 */
package centrifuge;

import go.Seq;

/**
 * ClientInfo is short information about client connection.
 **/
public final class ClientInfo implements Seq.Proxy {
	static { Centrifuge.touch(); }
	
	/**
	 * Handle of the native object; it is fixed for the life of the proxy.
	 */
	private final int refnum;
	
	@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
	
	/**
	 * This constructor wraps a native object that already exists, while the public one below
	 * creates a new one through __New. Both register the proxy with Seq.
	 */
	ClientInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public ClientInfo() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof ClientInfo)) {
			return false;
		}
		ClientInfo that = (ClientInfo)o;
		// Compares User, Client, DefaultInfo and ChannelInfo in a null-safe way, where two nulls
		// count as equal.
		return (this.getUser()==null ? that.getUser()==null : this.getUser().equals(that.getUser()))&&(this.getClient()==null ? that.getClient()==null : this.getClient().equals(that.getClient()))&&(this.getDefaultInfo()==null ? that.getDefaultInfo()==null : this.getDefaultInfo().equals(that.getDefaultInfo()))&&(this.getChannelInfo()==null ? that.getChannelInfo()==null : this.getChannelInfo().equals(that.getChannelInfo()));
	}
	
	@Override
	public int hashCode() {
		// Hashes the same four values that equals compares, so equal objects get equal hashes.
		return java.util.Arrays.hashCode(new Object[] {getUser(), getClient(), getDefaultInfo(), getChannelInfo()});
	}
	
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("ClientInfo").append("{");
		b.append("User:").append(getUser()).append(",");
		b.append("Client:").append(getClient()).append(",");
		b.append("DefaultInfo:").append(getDefaultInfo()).append(",");
		b.append("ChannelInfo:").append(getChannelInfo()).append(",");
		// With user u, client c and both info fields null, this gives
		// ClientInfo{User:u,Client:c,DefaultInfo:null,ChannelInfo:null,} with a comma left before
		// the brace.
		return b.append("}").toString();
	}
	
	public final native String getChannelInfo();
	public final native void setChannelInfo(String v);
	
	/**
	 * Client ID
	 **/
	public final native String getClient();
	public final native void setClient(String v);
	
	public final native String getDefaultInfo();
	public final native void setDefaultInfo(String v);
	
	/**
	 * User ID
	 **/
	public final native String getUser();
	public final native void setUser(String v);
	
	
}
