// Stand-in for the shop backend, written for this project from the app's request code
// (RequestUtils, RequestParamCreator, the WebUtil_* classes and the Retrofit HttpService).
// One process serves every host name of the app on loopback: http :18080, https :1442 (mutual
// TLS), images on http :80 and the Centrifugo websocket on :8000 (see Push). Replies are
// {"code":int,"data":...,"ts":seconds}; the data lives in memory (Store), seeded from seed.json.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

public final class Backend {
    public static final int HTTP_PORT = 18080, HTTPS_PORT = 1442, IMG_PORT = 80, PUSH_PORT = 8000;
    /** The loopback address it binds (the hosts file points the app's host names at it). */
    public static final String ADDRESS = System.getProperty("standin.backend.address", "127.0.0.1");
    static final String APPKEY = "android_merchant", APP_SECRET = "YOUR_APP_SECRET";
    /** Accepted difference between the request's timestamp and this clock, in seconds. */
    static final long MAX_SKEW = 300;

    private static Backend instance;
    final Store store = new Store();
    final Api api = new Api(this);
    final Push push = new Push();
    private HttpServer http, https, img;
    /** Exchanges being served (read, not yet answered and closed), and those of them held for another party's move. */
    final AtomicInteger exchanges = new AtomicInteger(), held = new AtomicInteger();
    /** The API requests that came in over plain HTTP (:18080), as "METHOD /path", oldest first. */
    final java.util.List<String> plain = new java.util.concurrent.CopyOnWriteArrayList<>();

    private Backend() {
        push.setApi(api);
    }

    /** Error reply with a code and optional data. */
    static final class Fail extends RuntimeException {
        final int code;
        final JsonElement data;

        Fail(int code) {
            this(code, null);
        }

        Fail(int code, JsonElement data) {
            super("code " + code, null, false, false);
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Starts the servers once (later calls return at once) and returns when they listen.
     * System properties: standin.backend.keystore (PKCS12 made by make-keys.sh, holding the
     * server key and the test CA), standin.backend.keypass (default "changeit"),
     * standin.backend.seed (default stubs/backend/seed.json).
     */
    public static synchronized Backend start() {
        if (instance != null) return instance;
        Backend b = new Backend();
        try {
            b.api.seed(new String(Files.readAllBytes(Paths.get(System.getProperty("standin.backend.seed",
                    "stubs/backend/seed.json"))), StandardCharsets.UTF_8));
            // servers started from a daemon thread get daemon dispatcher threads, so they never keep the JVM alive
            Exception[] failed = new Exception[1];
            Thread t = new Thread(() -> {
                try {
                    b.listen();
                } catch (Exception e) {
                    failed[0] = e;
                }
            }, "backend-start");
            t.setDaemon(true);
            t.start();
            t.join();
            if (failed[0] != null) throw failed[0];
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
        instance = b;
        return b;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in listening on " + ADDRESS + ":" + HTTP_PORT + ", " + HTTPS_PORT + " (TLS), "
                + IMG_PORT + " (images), " + PUSH_PORT + " (push)");
        Thread.currentThread().join();
    }

    /** The last SMS code sent to a mobile number, or to any when it is null (no phone exists here). */
    public static String smsCode(String mobile) {
        return start().api.smsCode(mobile);
    }

    /** The last token issued (POST /utils/token/add), e.g. an authorisation a cashier asks for. */
    public static String lastToken() {
        return start().api.lastToken();
    }

    /**
     * Publishes a release of an app, as its operator does: the latest version, the lowest version still allowed
     * (forced) and the package served at its download address.
     */
    public static void release(String app, String version, String forced, String downUrl, byte[] apk) {
        Backend b = start();
        JsonObject v = new JsonObject();
        v.addProperty("app", app);
        v.addProperty("version", version);
        v.addProperty("forced", forced);
        v.addProperty("type", "");
        v.addProperty("down_url", downUrl);
        synchronized (b.api.store()) {
            b.api.store().put("versions", v);
        }
        b.api.file(java.net.URI.create(downUrl).getPath().replaceAll("^/+", ""), apk);
    }

    /** What the app's calls stored in a collection (e.g. "feedback"), as JSON text, for a test to read back. */
    public static String stored(String col) {
        Backend b = start();
        synchronized (b.api.store()) {
            return b.api.store().all(col).toString();
        }
    }

    /** The messages published on a push channel (by the app or the backend), oldest first, as JSON text. */
    public static String published(String channel) {
        return start().push.history(channel);
    }

    /**
     * How many of the app's requests are open here: HTTP exchanges not yet answered, but for those held for another
     * party's move (a long poll), and pushes the app has not taken in yet (its push connection itself, open as long
     * as the app runs, is not counted). 0 before the start.
     */
    public static int open() {
        Backend b = instance;
        return b == null ? 0 : b.exchanges.get() - b.held.get() + b.push.unread();
    }

    /** The app's API requests that reached this server over plain HTTP, not TLS, as "METHOD /path" (e.g. [POST /categorys]). */
    public static String plain() {
        return start().plain.toString();
    }

    /** How many of the app's HTTP exchanges are held here for another party's move (see open()). */
    public static int held() {
        Backend b = instance;
        return b == null ? 0 : b.held.get();
    }

    /** Publishes a message on a push channel, e.g. ("shops:" + shopid, {"type":"printerstatus",...}). */
    public static void publish(String channel, String json) {
        start().push.publish(channel, Store.parse(json));
    }

    private void listen() throws Exception {
        InetSocketAddress lo = new InetSocketAddress(ADDRESS, HTTP_PORT);
        http = HttpServer.create(lo, 64);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(daemon("backend-http")));
        http.start();
        HttpsServer s = HttpsServer.create(new InetSocketAddress(ADDRESS, HTTPS_PORT), 64);
        final SSLContext ssl = sslContext();
        s.setHttpsConfigurator(new HttpsConfigurator(ssl) {
            @Override
            public void configure(HttpsParameters params) {
                SSLParameters sp = ssl.getDefaultSSLParameters();
                sp.setNeedClientAuth(true);
                params.setSSLParameters(sp);
            }
        });
        s.createContext("/", this::exchange);
        s.setExecutor(Executors.newCachedThreadPool(daemon("backend-https")));
        s.start();
        https = s;
        try {
            img = HttpServer.create(new InetSocketAddress(ADDRESS, IMG_PORT), 64);
            img.createContext("/", this::exchange);
            img.setExecutor(Executors.newCachedThreadPool(daemon("backend-img")));
            img.start();
        } catch (IOException e) {
            System.err.println("backend stand-in: image port " + IMG_PORT + " not available: " + e);
        }
        push.start(PUSH_PORT);
    }

    static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("standin.backend.keystore", "target/backend-keys/server.p12");
        char[] pass = System.getProperty("standin.backend.keypass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
        tmf.init(ks);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return ctx;
    }

    // ---- one exchange ----

    private void exchange(HttpExchange ex) throws IOException {
        exchanges.incrementAndGet();
        try {
            int port = ex.getLocalAddress().getPort();
            if (port == IMG_PORT || ex.getRequestURI().getPath().startsWith("/img/")) {
                image(ex);
                return;
            }
            Req r = read(ex);
            if (port == HTTP_PORT) plain.add(r.method + " " + r.path);
            JsonObject reply = new JsonObject();
            try {
                JsonElement data = handle(r);
                reply.addProperty("code", 0);
                reply.add("data", data == null ? new JsonPrimitive("") : data);
            } catch (Fail f) {
                reply.addProperty("code", f.code);
                reply.add("data", f.data == null ? new JsonPrimitive("") : f.data);
            }
            reply.addProperty("ts", now());
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 1020);
            reply.addProperty("data", "");
            reply.addProperty("ts", now());
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            exchanges.decrementAndGet();
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private JsonElement handle(Req r) {
        synchronized (store) {
            authenticate(r);
        }
        return api.handle(r);
    }

    /** appkey requests are signed with the app secret, appuser requests with the user's token. */
    void authenticate(Req r) {
        String appkey = r.p.get("appkey"), appuser = r.p.get("appuser");
        String secret;
        if (appkey != null) {
            if (!APPKEY.equals(appkey)) throw new Fail(1009);
            secret = APP_SECRET;
        } else {
            if (appuser == null || appuser.isEmpty()) throw new Fail(1001);
            JsonObject session = store.get("sessions", appuser + "|" + r.p.get("macaddr"));
            JsonObject user = store.get("users", appuser);
            if (session == null || user == null) throw new Fail(1001);
            secret = Store.str(session, "token");
            r.user = user;
        }
        String sign = r.p.get("sign");
        if (sign == null || sign.isEmpty()) throw new Fail(1002);
        if (!sign.equalsIgnoreCase(md5(r.path + sortedParams(r.signed) + secret))) {
            r.user = null;
            throw new Fail(1003);
        }
        long ts = Store.toLong(r.p.get("timestamp"), 0);
        if (ts > 100000000000L) ts /= 1000;
        if (Math.abs(ts - now()) > MAX_SKEW) throw new Fail(1011);
    }

    /**
     * The signed parameter text as this stand-in reads RequestParamCreator/SortFieldUtil:
     * every parameter but "sign", sorted by name, empty values left out, as name=value pairs
     * joined with "&" (no leading "?").
     */
    static String sortedParams(Map<String, String> p) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if ("sign".equals(e.getKey()) || e.getValue() == null || e.getValue().isEmpty()) continue;
            if (b.length() > 0) b.append('&');
            b.append(e.getKey()).append('=').append(e.getValue());
        }
        return b.toString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- request parsing ----

    static final class Req {
        String method, path;
        String[] seg;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        /** The parameters covered by the sign: those sent in the same part (query or body) as "sign". */
        Map<String, String> signed = p;
        String shopid;
        JsonObject user;

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>(), posted = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), query);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) multipart(body, type, posted, r.files);
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), posted);
        r.p.putAll(query);
        r.p.putAll(posted);
        r.signed = query.containsKey("sign") ? query : posted;
        r.shopid = ex.getRequestHeaders().getFirst("X-Api-ShopId");
        String[] s = r.path.replaceAll("^/+|/+$", "").split("/+");
        for (int i = 0; i < s.length; i++)
            if (s[i].startsWith(":") && r.p.containsKey(s[i].substring(1))) s[i] = r.p.get(s[i].substring(1));
        r.seg = s.length == 1 && s[0].isEmpty() ? new String[0] : s;
        return r;
    }

    static void form(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    private static void multipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> files) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(n.group(1), bytes);
            else p.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** http://img.*.example/<imgid>[?size=...] gives back an uploaded image. */
    private void image(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().replaceAll("^/+(img/+)?", "");
        byte[] b = api.image(id);
        if (b == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, b.length > 3 && (b[0] & 0xff) == 0x89 ? "image/png" : "image/jpeg", b);
    }
}
