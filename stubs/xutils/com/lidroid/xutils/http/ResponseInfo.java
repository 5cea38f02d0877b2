// Stand-in for xUtils 2's ResponseInfo, written for this project from its callers.
package com.lidroid.xutils.http;

/** A successful reply: the body as String (send) or the written File (download). */
public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
