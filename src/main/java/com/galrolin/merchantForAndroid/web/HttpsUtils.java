/*
 * Builds an Apache HttpClient SSLSocketFactory for client-certificate TLS. It loads a PKCS12
 * client key store and a BKS trust store from the app's assets, then hands both to the factory
 * constructor. Every exception is printed rather than thrown. When anything fails outside the
 * inner load block, the caller gets null.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class HttpsUtils {
    private static final String KEY_STORE_TRUST_PATH = "client.truststore";
    /**
     * Used both to unlock the client store and as the key password given to the factory at 151.
     */
    private static final String KEY_STORE_PASSWORD = "<keystore-password>";
    private static final String KEY_STORE_TRUST_PASSWORD = "<keystore-password>";
    private static final String KEY_STORE_CLIENT_PATH = "client.p12";
    
    private static final String KEY_STORE_TYPE_P12 = "PKCS12";
    private static final String KEY_STORE_TYPE_BKS = "BKS";

    /**
     * Builds an SSL socket factory from the client key store and trust store in the assets.
     *@param context
     *@return the factory, or null if it could not be created
     */
    public static SSLSocketFactory getSslSocketFactory(Context context) {
        SSLSocketFactory sslSocketFactory = null;
        try {

            KeyStore keyStore = KeyStore.getInstance(KEY_STORE_TYPE_P12);
            KeyStore trustStore = KeyStore.getInstance(KEY_STORE_TYPE_BKS);

            InputStream ksIn = context.getResources().getAssets()
                    .open(KEY_STORE_CLIENT_PATH);
            InputStream tsIn = context.getResources().getAssets()
                    .open(KEY_STORE_TRUST_PATH);
            // A load error here is only printed, and the factory is still built at 151 with
            // whatever was loaded. Any exception that construction throws lands in the outer
            // catch, and the method returns null.
            try {
                keyStore.load(ksIn, KEY_STORE_PASSWORD.toCharArray());
                trustStore.load(tsIn, KEY_STORE_TRUST_PASSWORD.toCharArray());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    ksIn.close();
                } catch (Exception ignore) {
                }
                try {
                    tsIn.close();
                } catch (Exception ignore) {
                }
            }
            sslSocketFactory = new SSLSocketFactory(keyStore,
                    KEY_STORE_PASSWORD, trustStore);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }
}
