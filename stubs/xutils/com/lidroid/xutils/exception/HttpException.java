// Stand-in for xUtils 2's HttpException, written for this project from its callers.
package com.lidroid.xutils.exception;

/** A failed request: exceptionCode is the HTTP status, or 0 when no response came. */
public class HttpException extends Exception {
    private int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
