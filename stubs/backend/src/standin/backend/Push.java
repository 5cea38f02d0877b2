// Stand-in for the Centrifugo push server at ws://push.example:8000/connection/websocket,
// written for this project: a small RFC 6455 server (text frames) speaking the JSON framing of
// /work/centrifugo-protocol.md (connect, subscribe with recovery, unsubscribe, publish, read,
// micro). The backend publishes here what its calls cause (auto-print, shift ends, ...). A ping follows each push;
// the client's pong to it tells that the client has taken the push in (Backend.open counts the pushes until then).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class Push {
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final Map<String, List<JsonObject>> history = new HashMap<>();
    private long seq;
    private Api api;
    /** Pushes sent whose ping (sent after each) the client has not answered yet: it has not taken them in. */
    private final java.util.concurrent.atomic.AtomicInteger unread = new java.util.concurrent.atomic.AtomicInteger();

    void start(int port) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(Backend.ADDRESS));
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket sock = server.accept();
                    Thread c = new Thread(() -> serve(sock), "push-conn");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "push-accept");
        t.setDaemon(true);
        t.start();
    }

    void setApi(Api api) {
        this.api = api;
    }

    /** Stores a message on a channel and pushes it to the channel's subscribers. */
    synchronized JsonObject publish(String channel, JsonElement data) {
        // no network printer is here: what reaches one is shown as its printout
        if (channel.startsWith("printers:")) System.out.println("(" + channel + " prints " + Store.str(data.getAsJsonObject(), "num") + "x: "
                + new String(Base64.getDecoder().decode(Store.str(data.getAsJsonObject(), "content")), java.nio.charset.Charset.forName("GBK"))
                .replaceAll("\u001b@|\u001dV\u0001", "").trim().replace("\n", " / ") + ")");
        return deliver(store(channel, data, ""));
    }

    private synchronized JsonObject store(String channel, JsonElement data, String client) {
        JsonObject m = new JsonObject();
        m.addProperty("uid", "m" + (++seq));
        m.addProperty("channel", channel);
        m.add("data", data);
        m.addProperty("timestamp", System.currentTimeMillis() * 1000000L);
        m.addProperty("read", false);
        m.addProperty("client", client);
        JsonObject info = new JsonObject();
        info.addProperty("user", "");
        info.addProperty("client", client);
        m.add("info", info);
        history.computeIfAbsent(channel, k -> new ArrayList<>()).add(m);
        return m;
    }

    private JsonObject deliver(JsonObject m) {
        for (Conn c : conns) if (c.channels.contains(Store.str(m, "channel"))) c.push("message", m);
        return m;
    }

    int unread() {
        return unread.get();
    }

    /** The messages stored on a channel, oldest first, as JSON text. */
    synchronized String history(String channel) {
        return history.getOrDefault(channel, new ArrayList<>()).toString();
    }

    /** Publishes a stored message again (re-print); false when there is no such message. */
    synchronized boolean republish(String channel, String uid) {
        for (JsonObject m : history.getOrDefault(channel, new ArrayList<>()))
            if (uid.equals(Store.str(m, "uid"))) {
                publish(channel, m.get("data"));
                return true;
            }
        return false;
    }

    private final class Conn {
        final Socket sock;
        final OutputStream out;
        final Set<String> channels = new HashSet<>();
        final String id;
        /** Pings sent after pushes and not yet answered with a pong. */
        int pings;
        boolean closed;

        Conn(Socket sock, String id) throws IOException {
            this.sock = sock;
            this.out = sock.getOutputStream();
            this.id = id;
        }

        void push(String method, JsonObject body) {
            JsonObject f = new JsonObject();
            f.addProperty("method", method);
            f.add("body", body);
            synchronized (this) {
                if (!closed) {
                    pings++;
                    unread.incrementAndGet();
                }
            }
            send(f);
            ping();
        }

        /** A ping after a push: the client answers it once it has read and handled what came before. */
        synchronized void ping() {
            try {
                out.write(new byte[]{(byte) 0x89, 0});
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        synchronized void pong() {
            if (pings > 0) {
                pings--;
                unread.decrementAndGet();
            }
        }

        synchronized void send(JsonObject frame) {
            try {
                byte[] p = frame.toString().getBytes(StandardCharsets.UTF_8);
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                b.write(0x81);
                if (p.length < 126) b.write(p.length);
                else if (p.length < 65536) {
                    b.write(126);
                    b.write(p.length >> 8);
                    b.write(p.length & 0xff);
                } else {
                    b.write(127);
                    for (int i = 7; i >= 0; i--) b.write((int) ((long) p.length >> (8 * i)) & 0xff);
                }
                b.write(p);
                out.write(b.toByteArray());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            synchronized (this) {
                closed = true;
                unread.addAndGet(-pings);
                pings = 0;
            }
            conns.remove(this);
            try {
                sock.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void serve(Socket sock) {
        Conn c = null;
        try {
            InputStream in = sock.getInputStream();
            Map<String, String> headers = new HashMap<>();
            String line;
            while (!(line = readLine(in)).isEmpty()) {
                int i = line.indexOf(':');
                if (i > 0) headers.put(line.substring(0, i).trim().toLowerCase(), line.substring(i + 1).trim());
            }
            String key = headers.get("sec-websocket-key");
            if (key == null) {
                sock.getOutputStream().write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                sock.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            sock.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            synchronized (this) {
                c = new Conn(sock, "c" + (++seq));
            }
            conns.add(c);
            ByteArrayOutputStream msg = new ByteArrayOutputStream();
            while (true) {
                int b0 = in.read(), b1 = in.read();
                if (b0 < 0 || b1 < 0) break;
                long len = b1 & 0x7f;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) readFully(in, mask);
                byte[] p = new byte[(int) len];
                readFully(in, p);
                if ((b1 & 0x80) != 0) for (int i = 0; i < p.length; i++) p[i] ^= mask[i % 4];
                int op = b0 & 0x0f;
                if (op == 8) break;
                if (op == 9) {
                    synchronized (c) {
                        c.out.write(new byte[]{(byte) 0x8a, (byte) p.length});
                        c.out.write(p);
                    }
                    continue;
                }
                if (op == 10) c.pong();
                if (op == 0 || op == 1) msg.write(p);
                if ((b0 & 0x80) != 0 && (op == 0 || op == 1)) {
                    command(c, Store.parse(new String(msg.toByteArray(), StandardCharsets.UTF_8)));
                    msg.reset();
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (c != null) c.close();
            else try {
                sock.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void command(Conn c, JsonElement e) {
        if (e == null || !e.isJsonObject()) return;
        JsonObject cmd = e.getAsJsonObject(), params = cmd.has("params") && cmd.get("params").isJsonObject() ? cmd.getAsJsonObject("params") : new JsonObject();
        String method = Store.str(cmd, "method"), channel = Store.str(params, "channel");
        JsonObject reply = new JsonObject();
        reply.add("uid", cmd.get("uid"));
        reply.addProperty("method", method);
        JsonObject body = new JsonObject();
        List<JsonObject> backlog = new ArrayList<>();
        switch (method) {
            case "connect":
                if (!Backend.APPKEY.equals(Store.str(params, "appkey"))) {
                    reply.addProperty("error", "bad appkey");
                    c.send(reply);
                    return;
                }
                body.addProperty("client", c.id);
                break;
            case "subscribe":
                synchronized (this) {
                    c.channels.add(channel);
                    if (params.has("recover") && params.get("recover").getAsBoolean()) {
                        String last = Store.str(params, "last");
                        List<JsonObject> h = history.getOrDefault(channel, new ArrayList<>());
                        // a last uid not in the history (a device with no stored message) recovers nothing
                        int from = h.size();
                        for (int i = 0; i < h.size(); i++) if (last.equals(Store.str(h.get(i), "uid"))) from = i + 1;
                        backlog.addAll(h.subList(from, h.size()));
                    }
                }
                body.addProperty("channel", channel);
                break;
            case "unsubscribe":
                c.channels.remove(channel);
                body.addProperty("channel", channel);
                break;
            case "publish": {
                JsonObject m = store(channel, params.get("data"), c.id);
                c.send(withBody(reply, m));
                deliver(m);
                return;
            }
            case "read":
                synchronized (this) {
                    for (JsonObject m : history.getOrDefault(channel, new ArrayList<>()))
                        if (Store.str(params, "uid").equals(Store.str(m, "uid"))) m.addProperty("read", true);
                }
                body.addProperty("status", true);
                c.send(withBody(reply, body));
                JsonObject r = new JsonObject();
                r.addProperty("channel", channel);
                r.addProperty("uid", Store.str(params, "uid"));
                for (Conn o : conns) if (o.channels.contains(channel)) o.push("read", r);
                return;
            case "micro":
                body.addProperty("name", Store.str(params, "method"));
                body.add("data", micro(Store.str(params, "method"), Store.parse(Store.str(params, "body"))));
                break;
            default:
                reply.addProperty("error", "unknown method " + method);
                c.send(reply);
                return;
        }
        c.send(withBody(reply, body));
        for (JsonObject m : backlog) c.push("message", m);
    }

    private static JsonObject withBody(JsonObject reply, JsonObject body) {
        reply.add("body", body);
        return reply;
    }

    /** The two RPCs the app makes: activities of an order, and a check of a combo's products. */
    private JsonElement micro(String method, JsonElement req) {
        JsonObject in = req != null && req.isJsonObject() ? req.getAsJsonObject() : new JsonObject();
        Store s = api.store();
        synchronized (s) {
            return "Check.ProductCheck".equals(method) ? Activities.check(s, in) : Activities.gen(s, in);
        }
    }

    private static void readFully(InputStream in, byte[] b) throws IOException {
        for (int n = 0; n < b.length; ) {
            int r = in.read(b, n, b.length - n);
            if (r < 0) throw new IOException("eof");
            n += r;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c; (c = in.read()) >= 0 && c != '\n'; ) if (c != '\r') b.append((char) c);
        return b.toString();
    }
}
