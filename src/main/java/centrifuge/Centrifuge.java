/*
 * Declares the package-level entry points of a Centrifuge client binding whose work is done in
 * native code reached through go.Seq. The static initializer makes go.Seq ready before calling
 * _init, and the other classes in the package call touch() so that this setup runs before any of
 * their native methods. It also holds connection and subscription status codes, default timing
 * values and native factories for Config, Credentials, the event handlers and Client. The private
 * proxy classes let native code hand handler objects to Java as refnums.
 */
package centrifuge;

import go.Seq;

public abstract class Centrifuge {

	/**
	 * The private constructor together with abstract means the class is never instantiated and
	 * only its static members are used.
	 */
	private Centrifuge() {}

	/**
	 * The empty body is intended: calling it forces this class to initialize, so the static block
	 * below runs once before the caller uses any native method.
	 */
	public static void touch() {}
	
	private static native void _init();
	static {
		Seq.touch();
		_init();
	}

	/**
	 * CLOSED, CONNECTED, CONNECTING and DISCONNECTED form one family of states numbered 0 to 3.
	 * The subscription states below reuse the same numbers, so a raw 3 means CLOSED or
	 * UNSUBSCRIBED depending on which family it came from.
	 */
	public static final long CLOSED = 3L;

	public static final long CONNECTED = 2L;

	public static final long CONNECTING = 1L;

	public static final long DISCONNECTED = 0L;

	/**
	 * 25000 ms is 25 seconds, and the pong default below of 10000 ms is 10 seconds.
	 */
	public static final long DefaultPingMilliseconds = 25000L;

	public static final long DefaultPongMilliseconds = 10000L;

	public static final String DefaultPrivateChannelPrefix = "$";

	/**
	 * 5000 ms is 5 seconds.
	 */
	public static final long DefaultTimeoutMilliseconds = 5000L;

	/**
	 * SUBSCRIBING 0, SUBSCRIBED 1, SUBERROR 2 and UNSUBSCRIBED 3 are the subscription state
	 * family.
	 */
	public static final long SUBERROR = 2L;

	public static final long SUBSCRIBED = 1L;

	public static final long SUBSCRIBING = 0L;

	public static final long UNSUBSCRIBED = 3L;

	/**
	 * Returns a Config proxy built on the native side, as opposed to the empty one made by
	 * Config's public constructor.
	 */
	public static native Config defaultConfig();

	/**
	 * Each getErr and setErr pair reads and replaces the same named exception value held natively.
	 */
	public static native Exception getErrBadPublishStatus();

	public static native Exception getErrBadSubscribeStatus();

	public static native Exception getErrBadUnsubscribeStatus();

	public static native Exception getErrClientDisconnected();

	public static native Exception getErrClientExpired();

	public static native Exception getErrClientStatus();

	public static native Exception getErrDuplicateWaiter();

	public static native Exception getErrInvalidMessage();

	public static native Exception getErrReconnectFailed();

	public static native Exception getErrTimeout();

	public static native Exception getErrWaiterClosed();

	/**
	 * These factories build native objects and return Java proxies for them. Credentials can also
	 * be built through its public constructor, which calls its own native helper.
	 */
	public static native Credentials newCredentials(String user, String appkey, String timestamp, String info, String token);

	public static native EventHandler newEventHandler();

	public static native SubEventHandler newSubEventHandler();

	/**
	 * Ties together the connection URL, credentials, event handlers and config in one native call
	 * that returns a Client proxy.
	 */
	public static native Client new_(String url, Credentials creds, EventHandler events, Config config);

	public static native void setErrBadPublishStatus(Exception v);

	public static native void setErrBadSubscribeStatus(Exception v);

	public static native void setErrBadUnsubscribeStatus(Exception v);

	public static native void setErrClientDisconnected(Exception v);

	public static native void setErrClientExpired(Exception v);

	public static native void setErrClientStatus(Exception v);

	public static native void setErrDuplicateWaiter(Exception v);

	public static native void setErrInvalidMessage(Exception v);

	public static native void setErrReconnectFailed(Exception v);

	public static native void setErrTimeout(Exception v);

	public static native void setErrWaiterClosed(Exception v);

	/**
	 * Returns the value as a String, the same type that Credentials takes for its timestamp
	 * argument.
	 */
	public static native String timestamp();
	/**
	 * Java view of an UnsubscribeHandler that exists on the native side: it is built from a
	 * refnum, and its callback is native, so calling it passes control to that object.
	 */
	private static final class proxyUnsubscribeHandler implements Seq.Proxy, centrifuge.UnsubscribeHandler {
		/**
		 * Refnum of the native handler this proxy stands for; it never changes.
		 */
		private final int refnum;
	
		/**
		 * Adds a native reference for this refnum before returning it, so the object stays alive
		 * while the refnum is handed across.
		 */
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		/**
		 * Registers the proxy with Seq under its refnum as soon as it is built.
		 */
		proxyUnsubscribeHandler(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
		@Override
		public native void onUnsubscribe(Sub s, UnsubscribeContext e);
	
	}
	private static final class proxySubscribeSuccessHandler implements Seq.Proxy, centrifuge.SubscribeSuccessHandler {
		private final int refnum;
	
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		proxySubscribeSuccessHandler(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
		@Override
		public native void onSubscribeSuccess(Sub s, SubscribeSuccessContext e);
	
	}
	private static final class proxySubscribeErrorHandler implements Seq.Proxy, centrifuge.SubscribeErrorHandler {
		private final int refnum;
	
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		proxySubscribeErrorHandler(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
		@Override
		public native void onSubscribeError(Sub s, SubscribeErrorContext e);
	
	}
	private static final class proxyRefreshHandler implements Seq.Proxy, centrifuge.RefreshHandler {
		private final int refnum;
	
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		proxyRefreshHandler(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
		@Override
		public native Credentials onRefresh(Client c) throws Exception;
	
	}
	private static final class proxyReadHandler implements Seq.Proxy, centrifuge.ReadHandler {
		private final int refnum;
	
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		proxyReadHandler(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
		@Override
		public native void onRead(Sub s, String data);
	
	}
	/**
	 * Same proxy pattern: a native PrivateSubHandler is reached through its refnum.
	 */
	private static final class proxyPrivateSubHandler implements Seq.Proxy, centrifuge.PrivateSubHandler {
		private final int refnum;
	
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		proxyPrivateSubHandler(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
		@Override
		public native PrivateSign onPrivateSub(Client c, PrivateRequest e) throws Exception;
	
	}
	/**
	 * The read, message, join and leave proxies all get the Sub the event belongs to.
	 */
	private static final class proxyMessageHandler implements Seq.Proxy, centrifuge.MessageHandler {
		private final int refnum;
	
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		proxyMessageHandler(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
		@Override
		public native void onMessage(Sub s, Message e);
	
	}
	private static final class proxyLeaveHandler implements Seq.Proxy, centrifuge.LeaveHandler {
		private final int refnum;
	
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		proxyLeaveHandler(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
		@Override
		public native void onLeave(Sub s, ClientInfo e);
	
	}
	private static final class proxyJoinHandler implements Seq.Proxy, centrifuge.JoinHandler {
		private final int refnum;
	
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		proxyJoinHandler(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
		@Override
		public native void onJoin(Sub s, ClientInfo e);
	
	}
	/**
	 * The error, disconnect and connect proxies get the Client along with a context object
	 * describing the event.
	 */
	private static final class proxyErrorHandler implements Seq.Proxy, centrifuge.ErrorHandler {
		private final int refnum;
	
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		proxyErrorHandler(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
		@Override
		public native void onError(Client c, ErrorContext e);
	
	}
	private static final class proxyDisconnectHandler implements Seq.Proxy, centrifuge.DisconnectHandler {
		private final int refnum;
	
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		proxyDisconnectHandler(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
		@Override
		public native void onDisconnect(Client c, DisconnectContext e);
	
	}
	private static final class proxyConnectHandler implements Seq.Proxy, centrifuge.ConnectHandler {
		private final int refnum;
	
		@Override public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		proxyConnectHandler(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
		/**
		 * The ConnectContext passed here carries the client ID, as defined in ConnectContext.
		 */
		@Override
		public native void onConnect(Client c, ConnectContext e);
	
	}
}
