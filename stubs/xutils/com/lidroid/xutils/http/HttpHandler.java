// Stand-in for xUtils 2's HttpHandler, written for this project from its callers.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.Scheme;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/** One request run on a pool thread with HttpURLConnection; its outcome is posted to the main looper. */
public class HttpHandler<T> implements Runnable {
    /** Requests started whose outcome is not yet posted to the main looper (nor cancelled). */
    private static final AtomicInteger PENDING = new AtomicInteger();
    private final AtomicBoolean ended = new AtomicBoolean();
    private final String method;
    private final String url;
    private final RequestParams params;
    private final File target;
    private final boolean autoResume;
    private final boolean autoRename;
    private final RequestCallBack<T> callBack;
    private final int connectTimeout;
    private final int soTimeout;
    private final int retryCount;
    private final Scheme scheme;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;
    private Future<?> future;

    public HttpHandler(String method, String url, RequestParams params, File target, boolean autoResume,
                       boolean autoRename, RequestCallBack<T> callBack, int connectTimeout, int soTimeout,
                       int retryCount, Scheme scheme) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.callBack = callBack;
        this.connectTimeout = connectTimeout;
        this.soTimeout = soTimeout;
        this.retryCount = retryCount;
        this.scheme = scheme;
    }

    public synchronized void start(ExecutorService executor) {
        PENDING.incrementAndGet();
        future = executor.submit(this);
    }

    /** How many requests are pending: started, their outcome not yet posted to the main looper. */
    public static int pending() {
        return PENDING.get();
    }

    private void end() {
        if (!ended.getAndSet(true)) PENDING.decrementAndGet();
    }

    /** Stops the request; no callback is called afterwards. */
    public void cancel() {
        // xUtils 2 calls the callback's onCancelled when a request is cancelled; this stub calls
        // no callback on cancel.
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
        synchronized (this) {
            if (future != null) future.cancel(true);
        }
        end();
    }

    @Override
    public void run() {
        try {
            request();
        } finally {
            end();
        }
    }

    private void request() {
        Object result = null;
        HttpException error = null;
        for (int attempt = 0; attempt <= retryCount && !cancelled; attempt++) {
            try {
                HttpURLConnection c = open();
                int status = c.getResponseCode();
                if (status < 200 || status >= 300) {
                    error = new HttpException(status, c.getResponseMessage());
                    c.disconnect();
                    break;
                }
                result = target == null ? readString(c) : writeFile(c, status);
                error = null;
                break;
            } catch (IOException e) {
                error = new HttpException(e);
            } finally {
                connection = null;
            }
        }
        if (cancelled) return;
        final HttpException failure = error;
        @SuppressWarnings("unchecked") final ResponseInfo<T> info =
                failure == null ? new ResponseInfo<T>((T) result) : null;
        // Only onSuccess or onFailure is ever called; xUtils 2 also reports onStart and onLoading
        // progress through the callback, which this stub never calls.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) return;
                if (failure == null) callBack.onSuccess(info);
                else callBack.onFailure(failure, failure.getMessage());
            }
        });
    }

    /**
     * xUtils 2 sends through an Apache HttpClient with the scheme registered on it; this stub
     * opens an HttpURLConnection instead and uses the scheme only for its default port and, on
     * HTTPS, its layered socket factory.
     */
    private HttpURLConnection open() throws IOException {
        URL u = new URL(url);
        boolean viaScheme = scheme != null && scheme.getName().equalsIgnoreCase(u.getProtocol());
        if (viaScheme && u.getPort() == -1) {
            u = new URL(u.getProtocol(), u.getHost(), scheme.getDefaultPort(), u.getFile());
        }
        HttpURLConnection c = (HttpURLConnection) u.openConnection();
        connection = c;
        if (viaScheme && c instanceof HttpsURLConnection
                && scheme.getSocketFactory() instanceof LayeredSocketFactory) {
            ((HttpsURLConnection) c).setSSLSocketFactory(
                    new LayeredAdapter((LayeredSocketFactory) scheme.getSocketFactory()));
        }
        c.setConnectTimeout(connectTimeout);
        c.setReadTimeout(soTimeout);
        c.setRequestMethod(method);
        c.setInstanceFollowRedirects(true);
        HttpEntity entity = null;
        if (params != null) {
            for (String[] h : params.getHeaders()) c.addRequestProperty(h[0], h[1]);
            entity = params.getEntity();
        }
        if (target != null && autoResume && target.isFile() && target.length() > 0) {
            c.setRequestProperty("Range", "bytes=" + target.length() + "-");
        }
        if (entity != null) {
            c.setDoOutput(true);
            Header type = entity.getContentType();
            if (type != null) c.setRequestProperty("Content-Type", type.getValue());
            if (entity.getContentLength() >= 0) c.setFixedLengthStreamingMode(entity.getContentLength());
            OutputStream out = c.getOutputStream();
            try {
                entity.writeTo(out);
            } finally {
                out.close();
            }
        }
        return c;
    }

    private static String readString(HttpURLConnection c) throws IOException {
        String charset = "UTF-8";
        String type = c.getContentType();
        if (type != null) {
            Matcher m = Pattern.compile("charset=\"?([^;\"\\s]+)", Pattern.CASE_INSENSITIVE).matcher(type);
            if (m.find()) charset = m.group(1);
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        copy(c.getInputStream(), buf);
        return new String(buf.toByteArray(), charset);
    }

    /** Writes the body to target (appending after a 206 reply to a resume), then renames it per Content-Disposition. */
    private File writeFile(HttpURLConnection c, int status) throws IOException {
        File dir = target.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        copy(c.getInputStream(), new FileOutputStream(target, status == HttpURLConnection.HTTP_PARTIAL));
        if (autoRename) {
            String disposition = c.getHeaderField("Content-Disposition");
            Matcher m = Pattern.compile("filename=\"?([^;\"]+)", Pattern.CASE_INSENSITIVE)
                    .matcher(disposition == null ? "" : disposition);
            if (m.find()) {
                File renamed = new File(dir, new File(m.group(1).trim()).getName());
                if (!renamed.exists() && target.renameTo(renamed)) return renamed;
            }
        }
        return target;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        } finally {
            in.close();
            out.close();
        }
    }

    /** A javax SSLSocketFactory that layers TLS through the apache factory registered with configRegisterScheme. */
    private static final class LayeredAdapter extends SSLSocketFactory {
        private final LayeredSocketFactory layered;

        LayeredAdapter(LayeredSocketFactory layered) {
            this.layered = layered;
        }

        @Override
        public Socket createSocket() {
            return new Socket();
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return layered.createSocket(s, host, port, autoClose);
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return createSocket(new Socket(host, port), host, port, true);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException {
            return createSocket(new Socket(host, port, local, localPort), host, port, true);
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return createSocket(new Socket(host, port), host.getHostName(), port, true);
        }

        @Override
        public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) throws IOException {
            return createSocket(new Socket(host, port, local, localPort), host.getHostName(), port, true);
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return ((SSLSocketFactory) SSLSocketFactory.getDefault()).getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return ((SSLSocketFactory) SSLSocketFactory.getDefault()).getSupportedCipherSuites();
        }
    }
}
