// Stand-in for xUtils 2's RequestParams, written for this project from its callers.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.util.ArrayList;
import java.util.List;

/** Request headers and an optional body entity (the charset is kept for body parameters, none used here). */
public class RequestParams {
    private final String charset;
    private final List<String[]> headers = new ArrayList<String[]>();
    private HttpEntity bodyEntity;

    public RequestParams(String charset) {
        this.charset = charset;
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public List<String[]> getHeaders() {
        return headers;
    }

    public HttpEntity getEntity() {
        return bodyEntity;
    }
}
