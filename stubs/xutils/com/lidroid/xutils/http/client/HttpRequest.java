// Stand-in for xUtils 2's HttpRequest (only its HttpMethod enum is used), written for this project from its callers.
package com.lidroid.xutils.http.client;

public final class HttpRequest {
    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST, DELETE
    }
}
