package com.galrolin.merchantForAndroid.network;

/**
 * Server reply of a Retrofit call: {"code":int,"data":T,"ts":seconds}. Code 0 is success; other
 * codes reach the observer as an ApiException (see RetrofitClient).
 */
public class Result<T> {
    private int code;
    private T data;
    private long ts;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
