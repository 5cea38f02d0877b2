/*
 * Builds a Retrofit-backed HttpService for a given context and base URL and keeps it in a static
 * field, so each construction replaces the service every caller gets.
 */
package com.galrolin.merchantForAndroid.network;

import android.content.Context;

import com.galrolin.merchantForAndroid.network.interfaces.HttpService;

public class HttpApiFactory {
    private static HttpApiFactory apiFactory;
    private static HttpService httpService;

    public HttpApiFactory(Context mContext, String url) {
        // getHttpService returns null until a constructor call has run.
        httpService = RetrofitClient.getInstance(mContext, url).getRetrofit().create(HttpService.class);
    }

    public static HttpService getHttpService() {
        return httpService;
    }

}
