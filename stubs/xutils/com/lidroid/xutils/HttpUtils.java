// Stand-in for xUtils 2's HttpUtils, written for this project from its callers.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.conn.scheme.Scheme;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Sends requests and downloads on a shared pool of three threads; see HttpHandler. */
public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        private int count;

        @Override
        public synchronized Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpUtils #" + (++count));
            t.setDaemon(true);
            return t;
        }
    });

    private int connectTimeout = 15000;
    private int soTimeout = 15000;
    private int retryCount = 3;
    private Scheme scheme;

    public HttpUtils() {
    }

    public HttpUtils configTimeout(int timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        this.soTimeout = timeout;
        return this;
    }

    public HttpUtils configRequestRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    /** The scheme's socket factory layers TLS for its protocol; its port is used when a url names none. */
    public HttpUtils configRegisterScheme(Scheme scheme) {
        this.scheme = scheme;
        return this;
    }

    /** The reply body comes back as a String in ResponseInfo.result. */
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   RequestCallBack<T> callBack) {
        return start(new HttpHandler<T>(method.name(), url, params, null, false, false, callBack,
                connectTimeout, soTimeout, retryCount, scheme));
    }

    /** GETs url into target (resuming a partial file if autoResume); the written File comes back in ResponseInfo.result. */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        return start(new HttpHandler<File>("GET", url, null, new File(target), autoResume, autoRename, callBack,
                connectTimeout, soTimeout, retryCount, scheme));
    }

    private <T> HttpHandler<T> start(HttpHandler<T> handler) {
        handler.start(EXECUTOR);
        return handler;
    }
}
