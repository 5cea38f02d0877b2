/*
 * Keeps one shared Retrofit whose OkHttp stack is rebuilt whenever getInstance is asked for
 * another base URL. Each request passes through an interceptor that reads the current shop from
 * the application object at send time. Only https bases load the asset key stores. Reply decoding
 * goes through ResultConverterFactory, which checks the reply code before it decodes types whose
 * raw class is Result, and every String field in both directions goes through
 * LenientStringAdapter.
 */
package com.galrolin.merchantForAndroid.network;

import android.content.Context;

import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.network.erro.ApiException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for HttpService: OkHttp with the client certificate and trust store from the assets
 * (client.p12 / client.truststore, as SSLSocketFactoryCreator loads them), the X-Version and X-Api-ShopId
 * headers that RequestUtils sends, Gson and RxJava 2. Callers sign their own parameters.
 * A Result reply with a code other than 0 is thrown as ApiException(code, body JSON). Text fields
 * also take JSON objects and arrays, kept as their JSON text (the way BaseBack.data is read).
 */
public class RetrofitClient {
    // The same passwords as shengyunTool.web.SSLSocketFactoryCreator, which the xUtils requests use.
    private static final String KEY_STORE_PASSWORD = "KEYSTORE_PASSWORD";
    /**
     * Both passwords are needed: the key store password opens client.p12 and also unlocks its
     * private key in kmf.init.
     */
    private static final String KEY_STORE_TRUST_PASSWORD = "TRUSTSTORE_PASSWORD";
    /**
     * The single cached client, read and replaced only inside the synchronized getInstance.
     */
    private static RetrofitClient instance;
    /**
     * Compared by getInstance to decide whether the cached client can be reused.
     */
    private final String baseUrl;
    private final Retrofit retrofit;

    private RetrofitClient(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
        // The interceptor below holds this application context for the life of the client, so no
        // activity passed in is kept alive; the shop header needs it to be a GlobalInfo.
        final Context app = context.getApplicationContext();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // header() replaces any header of the same name that the call already set,
                        // so every request carries exactly one X-Version.
                        Request.Builder request = chain.request().newBuilder().header("X-Version", DataConst.VERSION);
                        // The shop is read for each request, so a shop chosen after the client was
                        // built is still sent; with no shop yet the header is left out rather than
                        // sent empty.
                        if (app instanceof GlobalInfo && ((GlobalInfo) app).getShop() != null) {
                            request.header("X-Api-ShopId", ((GlobalInfo) app).getShop().getShopid());
                        }
                        return chain.proceed(request.build());
                    }
                });
        // The prefix check is case-sensitive; plain http bases never touch the key stores.
        if (baseUrl.startsWith("https")) {
            setClientCertificate(app, builder);
        }
        // GsonConverterFactory is built from this same Gson, so the lenient String handling
        // applies to Result and non-Result bodies alike.
        Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new LenientStringAdapter()).create();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(new ResultConverterFactory(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** The client for this base URL; a different URL replaces the shared client. */
    public static synchronized RetrofitClient getInstance(Context context, String url) {
        // Null and "" both map to the default host, so getInstance(ctx, null) and getInstance(ctx,
        // DataConst.WEB_HOST_HTTPS) share one client.
        String base = url == null || url.length() == 0 ? DataConst.WEB_HOST_HTTPS : url;
        // The context matters only when a client is built; a later call with the same URL ignores
        // it.
        if (instance == null || !instance.baseUrl.equals(base)) {
            instance = new RetrofitClient(context, base);
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /** Mutual TLS from the asset key stores; left at the platform default when they cannot be read. */
    private static void setClientCertificate(Context context, OkHttpClient.Builder builder) {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            KeyStore trustStore = KeyStore.getInstance("BKS");
            // A missing asset throws here and lands in the catch below, so the builder keeps its
            // default socket factory.
            InputStream ksIn = context.getAssets().open("client.p12");
            InputStream tsIn = context.getAssets().open("client.truststore");
            try {
                keyStore.load(ksIn, KEY_STORE_PASSWORD.toCharArray());
                trustStore.load(tsIn, KEY_STORE_TRUST_PASSWORD.toCharArray());
            } finally {
                // Runs whether or not loading succeeded, so the asset streams are released before
                // the factories are built.
                ksIn.close();
                tsIn.close();
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, KEY_STORE_PASSWORD.toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore);
            X509TrustManager trustManager = null;
            // Keeps the last X509TrustManager the factory returns; OkHttp needs it alongside the
            // socket factory.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the platform choose its default source.
            sslContext.init(kmf.getKeyManagers(), new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            // On any failure requests still go out over https, only without the client
            // certificate.
            e.printStackTrace();
        }
    }

    private static final class ResultConverterFactory extends Converter.Factory {
        private final Gson gson;
        private final GsonConverterFactory gsonFactory;

        ResultConverterFactory(Gson gson) {
            this.gson = gson;
            this.gsonFactory = GsonConverterFactory.create(gson);
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            // Decides by the raw type, so Result<List<X>> and Result<String> both take the code
            // check, while any other type is decoded by plain Gson.
            if (getRawType(type) != Result.class) {
                return gsonFactory.responseBodyConverter(type, annotations, retrofit);
            }
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    // The body is read once into text because it is parsed twice: first as a tree
                    // for the code, then into the declared type.
                    String json = body.string();
                    JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
                    // A reply without "code" counts as success; a non-numeric code makes getAsInt
                    // throw.
                    int code = obj.has("code") ? obj.get("code").getAsInt() : 0;
                    if (code != 0) {
                        // The whole reply text travels as the message, and through the RxJava
                        // adapter it reaches the observer's onError.
                        throw new ApiException(code, json);
                    }
                    // Decoding with the full generic type keeps data typed, e.g. the element type
                    // of a Result<List<X>>.
                    return gson.fromJson(json, type);
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }

    private static final class LenientStringAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            // A null value is written as JSON null.
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            // Example: {"data":{"a":1}} gives the text {"a":1}, true gives "true", 12.50 gives
            // "12.50" as written, and null stays null.
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            } else if (token == JsonToken.BOOLEAN) {
                return Boolean.toString(in.nextBoolean());
            } else if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                JsonElement element = new JsonParser().parse(in);
                return element.toString();
            }
            return in.nextString();
        }
    }
}
