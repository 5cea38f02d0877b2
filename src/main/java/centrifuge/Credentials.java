/*
 * Proxy for native connection credentials made of five strings: user, appkey, timestamp, info and
 * token. The public constructor creates the native object from those values, and the accessors
 * read or change them afterwards. Centrifuge.new_ takes these credentials, and
 * RefreshHandler.onRefresh returns fresh ones. equals, hashCode and toString cover all five
 * values.
 */
package centrifuge;

import go.Seq;

/**
 * Credentials allows to authenticate connection when initializing
 * Client.
 **/
public final class Credentials implements Seq.Proxy {
	static { Centrifuge.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
	
	/**
	 * Passes all five strings to the native side in one call and keeps the returned refnum, so
	 * each value can be read back through the getters.
	 */
	public Credentials(String user, String appkey, String timestamp, String info, String token) {
		this.refnum = __NewCredentials(user, appkey, timestamp, info, token);
		Seq.trackGoRef(refnum, this);
	}

	/**
	 * Used when the native side already holds the credentials, as with the object returned by
	 * Centrifuge.newCredentials.
	 */
	Credentials(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	private static native int __NewCredentials(String user, String appkey, String timestamp, String info, String token);
	
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof Credentials)) {
			return false;
		}
		Credentials that = (Credentials)o;
		// Compares all five strings null-safely, in the same order as the constructor arguments.
		return (this.getUser()==null ? that.getUser()==null : this.getUser().equals(that.getUser()))&&(this.getAppkey()==null ? that.getAppkey()==null : this.getAppkey().equals(that.getAppkey()))&&(this.getTimestamp()==null ? that.getTimestamp()==null : this.getTimestamp().equals(that.getTimestamp()))&&(this.getInfo()==null ? that.getInfo()==null : this.getInfo().equals(that.getInfo()))&&(this.getToken()==null ? that.getToken()==null : this.getToken().equals(that.getToken()));
	}
	
	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getUser(), getAppkey(), getTimestamp(), getInfo(), getToken()});
	}
	
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Credentials").append("{");
		b.append("User:").append(getUser()).append(",");
		b.append("Appkey:").append(getAppkey()).append(",");
		b.append("Timestamp:").append(getTimestamp()).append(",");
		b.append("Info:").append(getInfo()).append(",");
		b.append("Token:").append(getToken()).append(",");
		// Prints every field, the token included, as
		// Credentials{User:...,Appkey:...,Timestamp:...,Info:...,Token:...,}.
		return b.append("}").toString();
	}
	
	public final native String getAppkey();
	public final native void setAppkey(String v);
	
	public final native String getInfo();
	public final native void setInfo(String v);
	
	public final native String getTimestamp();
	public final native void setTimestamp(String v);
	
	public final native String getToken();
	public final native void setToken(String v);
	
	public final native String getUser();
	public final native void setUser(String v);
	
	
}
