/*
 * Loads a PKCS12 client key store and a BKS trust store from the app assets. It turns them into
 * either an Apache HttpClient SSLSocketFactory or a TLS SSLContext that presents a client
 * certificate. Both methods repeat the same loading steps and close both asset streams in finally
 * blocks. When construction throws, they log the failure and return null.
 */
package com.galrolin.merchantForAndroid.shengyunTool.web;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLSocketFactoryCreator {
	private static final String KEY_STORE_TYPE_BKS = "BKS";
	private static final String KEY_STORE_TYPE_P12 = "PKCS12";
	private static final String KEY_STORE_PASSWORD = "KEYSTORE_PASSWORD";
	private static final String KEY_STORE_TRUST_PASSWORD = "TRUSTSTORE_PASSWORD";
	private static final String KEY_STORE_TRUST_PATH = "client.truststore";
	private static final String KEY_STORE_CLIENT_PATH = "client.p12";

	/**
	 * The password passed along with the key store must match the one it was loaded with, because
	 * SSLSocketFactory uses it to unlock the private key.
	 */
	public static SSLSocketFactory getSslSocketFactory(Context context) {
		SSLSocketFactory sslSocketFactory = null;
		try {
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			KeyStore trustStore = KeyStore.getInstance("BKS");
			InputStream ksIn = context.getResources().getAssets().open("client.p12");
			InputStream tsIn = context.getResources().getAssets().open("client.truststore");
			try {
				try {
					keyStore.load(ksIn, "KEYSTORE_PASSWORD".toCharArray());
					trustStore.load(tsIn, "TRUSTSTORE_PASSWORD".toCharArray());
				} catch (Exception e) {
					e.printStackTrace();
				}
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
			sslSocketFactory = new SSLSocketFactory(keyStore, "KEYSTORE_PASSWORD", trustStore);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sslSocketFactory;
	}

	public static SSLContext getSSLContext(Context context) {
		SSLContext sslContext = null;
		try {
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			KeyStore trustStore = KeyStore.getInstance("BKS");
			InputStream ksIn = context.getResources().getAssets().open("client.p12");
			InputStream tsIn = context.getResources().getAssets().open("client.truststore");
			try {
				try {
					keyStore.load(ksIn, "KEYSTORE_PASSWORD".toCharArray());
					trustStore.load(tsIn, "TRUSTSTORE_PASSWORD".toCharArray());
				} catch (Exception e) {
					e.printStackTrace();
				}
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
			// Trust decisions come from the loaded trust store through the default trust
			// algorithm. The client certificate comes from the key store through an X509 key
			// manager, whose password must again match the load password. Passing null as the
			// random source makes the context use the default SecureRandom.
			sslContext = SSLContext.getInstance("TLS");
			// trust manager
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(trustStore);

			// key manager,android客户端证书
			KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
			kmf.init(keyStore, "KEYSTORE_PASSWORD".toCharArray());
			sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		} catch (Exception e) {
			android.util.Log.e("tag", e.getMessage(), e);
			// Any failure resets the context to null, so callers get null rather than a partly
			// initialized context.
			sslContext = null;
		}
		return sslContext;
	}
}
