// Stand-in for the native Go library behind the gomobile bindings in package centrifuge (a
// Centrifugo client), written for this project from the bindings' callers (GlobalInfo,
// centrifuge/App*Handler, SessionAtPresenter, SysMessagePresenter, the micro callers). The
// bindings' native methods are served here as Robolectric shadows (the app's host is
// Robolectric); the client speaks JSON over okhttp's WebSocket. Register in robolectric.properties:
//   instrumentedPackages=centrifuge
//   shadows=standin.centrifuge.CentrifugeShadows$ShadowCentrifuge,...$ShadowClient,... (every
//   nested class below)
// Framing (one JSON object per text frame; /work/centrifugo-protocol.md has the same):
//   command  {"uid":"7","method":M,"params":{..}}
//   reply    {"uid":"7","method":M,"body":{..}}   or   {"uid":"7","method":M,"error":"text"}
//   connect     params {user,appkey,timestamp,info,token}  -> body {client}
//   subscribe   params {channel,recover,last}              -> body {channel}; then the server
//               pushes, as "message", the channel's messages after `last` (if recover), oldest first
//   unsubscribe params {channel}                           -> body {channel}
//   publish     params {channel,data}                      -> body = the stored message (also pushed)
//   read        params {channel,uid}                       -> body {status}; server pushes "read"
//   micro       params {method,body: request JSON as a string} -> body {name,data}
//   push     {"method":"message","body":{uid,channel,data,timestamp,read,client,
//                                         info:{user,client,default_info,channel_info}}}
//            {"method":"read","body":{channel,uid}}     {"method":"disconnect","body":{reason,reconnect}}
//   data is any JSON value (or a string holding JSON); timestamp is Unix nanoseconds.
package standin.centrifuge;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import centrifuge.Centrifuge;
import centrifuge.Client;
import centrifuge.ClientInfo;
import centrifuge.Config;
import centrifuge.ConnectContext;
import centrifuge.ConnectHandler;
import centrifuge.Credentials;
import centrifuge.DisconnectContext;
import centrifuge.DisconnectHandler;
import centrifuge.EventHandler;
import centrifuge.Message;
import centrifuge.MessageHandler;
import centrifuge.MicroResponseBody;
import centrifuge.ReadHandler;
import centrifuge.Sub;
import centrifuge.SubEventHandler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class CentrifugeShadows {
	private static final String TAG = "centrifuge-standin";
	private static final OkHttpClient HTTP = new OkHttpClient();
	/** The clients made since the last endApps: the push connections of the apps running in this JVM. */
	private static final Set<ShadowClient> CLIENTS = ConcurrentHashMap.newKeySet();

	/**
	 * Ends the push connections of the apps started so far in this JVM, as their processes' ends would (a test's app
	 * stays in memory after the test): no disconnect event reaches them, and their sockets stop taking messages.
	 */
	public static void endApps() {
		for (ShadowClient client : CLIENTS) {
			WebSocket ws = client.socket;
			client.connected = false;
			client.socket = null;
			if (ws != null) {
				ws.cancel();
			}
		}
		CLIENTS.clear();
	}

	@Implements(value = Centrifuge.class, isInAndroidSdk = false)
	public static class ShadowCentrifuge {
		@Implementation
		protected static Config defaultConfig() {
			Config config = new Config();
			config.setTimeoutMilliseconds(Centrifuge.DefaultTimeoutMilliseconds);
			return config;
		}

		@Implementation
		protected static Credentials newCredentials(String user, String appkey, String timestamp, String info, String token) {
			return new Credentials(user, appkey, timestamp, info, token);
		}

		@Implementation
		protected static EventHandler newEventHandler() {
			return new EventHandler();
		}

		@Implementation
		protected static SubEventHandler newSubEventHandler() {
			return new SubEventHandler();
		}

		@Implementation
		protected static Client new_(String url, Credentials creds, EventHandler events, Config config) {
			Client client = new Client();
			ShadowClient shadow = Shadow.extract(client);
			shadow.url = url;
			shadow.creds = creds;
			shadow.events = Shadow.extract(events);
			shadow.timeoutMs = config.getTimeoutMilliseconds();
			CLIENTS.add(shadow);
			return client;
		}
	}

	@Implements(value = Client.class, isInAndroidSdk = false)
	public static class ShadowClient {
		@RealObject Client real;
		String url;
		Credentials creds;
		ShadowEventHandler events;
		long timeoutMs;
		private volatile WebSocket socket;
		private volatile boolean connected;
		private final AtomicInteger lastUid = new AtomicInteger();
		private final Map<String, CompletableFuture<JSONObject>> pending = new ConcurrentHashMap<>();
		private final Map<String, Sub> subs = new ConcurrentHashMap<>();

		@Implementation
		protected void connect() throws Exception {
			WebSocket ws = HTTP.newWebSocket(new Request.Builder().url(url).build(), new Listener());
			socket = ws;
			JSONObject params = new JSONObject().put("user", creds.getUser()).put("appkey", creds.getAppkey())
					.put("timestamp", creds.getTimestamp()).put("info", creds.getInfo()).put("token", creds.getToken());
			JSONObject body;
			try {
				body = call("connect", params);
			} catch (Exception e) {
				ws.cancel();
				throw e;
			}
			connected = true;
			if (events.connect != null) {
				ConnectContext ctx = new ConnectContext();
				ctx.setClientID(body.optString("client"));
				events.connect.onConnect(real, ctx);
			}
		}

		@Implementation
		protected Sub subscribeWithLastMsgID(String ch, String lastID, SubEventHandler handler) throws Exception {
			Sub sub = new Sub();
			ShadowSub shadow = Shadow.extract(sub);
			shadow.client = this;
			shadow.channel = ch;
			shadow.events = handler == null ? null : Shadow.extract(handler);
			subs.put(ch, sub);
			try {
				boolean recover = lastID != null && !lastID.isEmpty();
				call("subscribe", new JSONObject().put("channel", ch).put("recover", recover).put("last", recover ? lastID : ""));
			} catch (Exception e) {
				subs.remove(ch, sub);
				throw e;
			}
			return sub;
		}

		@Implementation
		protected MicroResponseBody micro(String method, String body) throws Exception {
			JSONObject reply = call("micro", new JSONObject().put("method", method).put("body", body));
			MicroResponseBody response = new MicroResponseBody();
			response.setName(reply.optString("name", method));
			response.setData(text(reply.opt("data")));
			return response;
		}

		/** Sends one command and waits (the config's timeout) for its reply body. */
		JSONObject call(String method, JSONObject params) throws Exception {
			WebSocket ws = socket;
			if (ws == null || (!connected && !"connect".equals(method))) {
				throw new Exception("client disconnected");
			}
			String uid = String.valueOf(lastUid.incrementAndGet());
			CompletableFuture<JSONObject> reply = new CompletableFuture<>();
			pending.put(uid, reply);
			try {
				ws.send(new JSONObject().put("uid", uid).put("method", method).put("params", params).toString());
				JSONObject frame = reply.get(timeoutMs > 0 ? timeoutMs : Centrifuge.DefaultTimeoutMilliseconds, TimeUnit.MILLISECONDS);
				if (frame.has("error") && !frame.isNull("error")) {
					throw new Exception(frame.optString("error"));
				}
				JSONObject body = frame.optJSONObject("body");
				return body == null ? new JSONObject() : body;
			} catch (TimeoutException e) {
				throw new Exception("timeout", e);
			} catch (ExecutionException e) {
				throw new Exception(e.getCause().getMessage(), e.getCause());
			} finally {
				pending.remove(uid);
			}
		}

		private void onFrame(String text) throws JSONException {
			JSONObject frame = new JSONObject(text);
			String uid = frame.optString("uid", "");
			CompletableFuture<JSONObject> reply = uid.isEmpty() ? null : pending.get(uid);
			if (reply != null) {
				reply.complete(frame);
				return;
			}
			JSONObject body = frame.optJSONObject("body");
			if (body == null) {
				return;
			}
			String method = frame.optString("method");
			if ("disconnect".equals(method)) {
				WebSocket ws = socket;
				closed(body.optString("reason", "disconnect"), body.optBoolean("reconnect"));
				if (ws != null) {
					ws.close(1000, "disconnect");
				}
				return;
			}
			Sub sub = subs.get(body.optString("channel"));
			ShadowSub shadow = sub == null ? null : Shadow.extract(sub);
			if (shadow == null || shadow.events == null) {
				return;
			}
			if ("message".equals(method) && shadow.events.message != null) {
				shadow.events.message.onMessage(sub, message(body));
			} else if ("read".equals(method) && shadow.events.read != null) {
				shadow.events.read.onRead(sub, body.optString("uid"));
			}
		}

		private void closed(String reason, boolean reconnect) {
			boolean was = connected;
			connected = false;
			socket = null;
			subs.clear();
			for (CompletableFuture<JSONObject> reply : pending.values()) {
				reply.completeExceptionally(new Exception(reason));
			}
			if (was && events.disconnect != null) {
				DisconnectContext ctx = new DisconnectContext();
				ctx.setReason(reason);
				ctx.setReconnect(reconnect);
				events.disconnect.onDisconnect(real, ctx);
			}
		}

		private class Listener extends WebSocketListener {
			@Override
			public void onMessage(WebSocket webSocket, String text) {
				try {
					onFrame(text);
				} catch (JSONException | RuntimeException e) {
					Log.e(TAG, "frame not handled: " + text, e);
				}
			}

			@Override
			public void onClosing(WebSocket webSocket, int code, String reason) {
				webSocket.close(1000, null);
			}

			@Override
			public void onClosed(WebSocket webSocket, int code, String reason) {
				if (socket == null || socket == webSocket) {
					closed(reason == null || reason.isEmpty() ? "connection closed" : reason, false);
				}
			}

			@Override
			public void onFailure(WebSocket webSocket, Throwable t, Response response) {
				if (socket == null || socket == webSocket) {
					closed(String.valueOf(t.getMessage()), false);
				}
			}
		}
	}

	@Implements(value = Sub.class, isInAndroidSdk = false)
	public static class ShadowSub {
		@RealObject Sub real;
		ShadowClient client;
		String channel;
		ShadowSubEventHandler events;

		@Implementation
		protected String channel() {
			return channel;
		}

		@Implementation
		protected void unsubscribe() throws Exception {
			client.call("unsubscribe", new JSONObject().put("channel", channel));
			client.subs.remove(channel, real);
		}

		@Implementation
		protected Message publish(byte[] data) throws Exception {
			String json = new String(data, "UTF-8");
			Object value;
			try {
				value = new JSONTokener(json).nextValue();
			} catch (JSONException e) {
				value = json;
			}
			return message(client.call("publish", new JSONObject().put("channel", channel).put("data", value)));
		}

		@Implementation
		protected boolean readMessage(String msgID) throws Exception {
			return client.call("read", new JSONObject().put("channel", channel).put("uid", msgID)).optBoolean("status", true);
		}
	}

	@Implements(value = EventHandler.class, isInAndroidSdk = false)
	public static class ShadowEventHandler {
		volatile ConnectHandler connect;
		volatile DisconnectHandler disconnect;

		@Implementation
		protected void onConnect(ConnectHandler h) {
			connect = h;
		}

		@Implementation
		protected void onDisconnect(DisconnectHandler h) {
			disconnect = h;
		}
	}

	@Implements(value = SubEventHandler.class, isInAndroidSdk = false)
	public static class ShadowSubEventHandler {
		volatile MessageHandler message;
		volatile ReadHandler read;

		@Implementation
		protected void onMessage(MessageHandler h) {
			message = h;
		}

		@Implementation
		protected void onRead(ReadHandler h) {
			read = h;
		}
	}

	@Implements(value = Credentials.class, isInAndroidSdk = false)
	public static class ShadowCredentials {
		private String user, appkey, timestamp, info, token;

		@Implementation
		protected void __constructor__(String user, String appkey, String timestamp, String info, String token) {
			this.user = user;
			this.appkey = appkey;
			this.timestamp = timestamp;
			this.info = info;
			this.token = token;
		}

		@Implementation protected String getUser() { return user; }
		@Implementation protected String getAppkey() { return appkey; }
		@Implementation protected String getTimestamp() { return timestamp; }
		@Implementation protected String getInfo() { return info; }
		@Implementation protected String getToken() { return token; }
	}

	@Implements(value = Config.class, isInAndroidSdk = false)
	public static class ShadowConfig {
		private long timeout;

		@Implementation protected long getTimeoutMilliseconds() { return timeout; }
		@Implementation protected void setTimeoutMilliseconds(long v) { timeout = v; }
	}

	@Implements(value = Message.class, isInAndroidSdk = false)
	public static class ShadowMessage {
		private String uid, channel, data, client;
		private boolean read;
		private long timestamp;
		private ClientInfo info;

		@Implementation protected String getUID() { return uid; }
		@Implementation protected void setUID(String v) { uid = v; }
		@Implementation protected boolean getRead() { return read; }
		@Implementation protected void setRead(boolean v) { read = v; }
		@Implementation protected long getTimestamp() { return timestamp; }
		@Implementation protected void setTimestamp(long v) { timestamp = v; }
		@Implementation protected ClientInfo getInfo() { return info; }
		@Implementation protected void setInfo(ClientInfo v) { info = v; }
		@Implementation protected String getChannel() { return channel; }
		@Implementation protected void setChannel(String v) { channel = v; }
		@Implementation protected String getData() { return data; }
		@Implementation protected void setData(String v) { data = v; }
		@Implementation protected String getClient() { return client; }
		@Implementation protected void setClient(String v) { client = v; }
	}

	@Implements(value = ClientInfo.class, isInAndroidSdk = false)
	public static class ShadowClientInfo {
		private String user, client, defaultInfo, channelInfo;

		@Implementation protected String getUser() { return user; }
		@Implementation protected void setUser(String v) { user = v; }
		@Implementation protected String getClient() { return client; }
		@Implementation protected void setClient(String v) { client = v; }
		@Implementation protected String getDefaultInfo() { return defaultInfo; }
		@Implementation protected void setDefaultInfo(String v) { defaultInfo = v; }
		@Implementation protected String getChannelInfo() { return channelInfo; }
		@Implementation protected void setChannelInfo(String v) { channelInfo = v; }
	}

	@Implements(value = ConnectContext.class, isInAndroidSdk = false)
	public static class ShadowConnectContext {
		private String clientId;

		@Implementation protected String getClientID() { return clientId; }
		@Implementation protected void setClientID(String v) { clientId = v; }
	}

	@Implements(value = DisconnectContext.class, isInAndroidSdk = false)
	public static class ShadowDisconnectContext {
		private String reason;
		private boolean reconnect;

		@Implementation protected String getReason() { return reason; }
		@Implementation protected void setReason(String v) { reason = v; }
		@Implementation protected boolean getReconnect() { return reconnect; }
		@Implementation protected void setReconnect(boolean v) { reconnect = v; }
	}

	@Implements(value = MicroResponseBody.class, isInAndroidSdk = false)
	public static class ShadowMicroResponseBody {
		private String name, data;

		@Implementation protected String getName() { return name; }
		@Implementation protected void setName(String v) { name = v; }
		@Implementation protected String getData() { return data; }
		@Implementation protected void setData(String v) { data = v; }
	}

	/** A message body of a push or a publish reply, as the bindings' Message. */
	static Message message(JSONObject body) {
		Message m = new Message();
		m.setUID(body.optString("uid"));
		m.setChannel(body.optString("channel"));
		m.setData(text(body.opt("data")));
		m.setTimestamp(body.optLong("timestamp"));
		m.setRead(body.optBoolean("read"));
		m.setClient(body.optString("client"));
		JSONObject info = body.optJSONObject("info");
		if (info != null) {
			ClientInfo ci = new ClientInfo();
			ci.setUser(info.optString("user"));
			ci.setClient(info.optString("client"));
			ci.setDefaultInfo(text(info.opt("default_info")));
			ci.setChannelInfo(text(info.opt("channel_info")));
			m.setInfo(ci);
		}
		return m;
	}

	/** A JSON value as the text the app parses: strings as they are, other values as JSON. */
	static String text(Object value) {
		return value == null || value == JSONObject.NULL ? null : value instanceof String ? (String) value : value.toString();
	}
}
