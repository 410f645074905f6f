/*
 * Builds an Apache HttpClient that uses HTTP/1.1 with UTF-8 content and sends http to port 80 and
 * https to port 443. The https traffic goes through an SSL socket factory made from the key store
 * that getKeystore creates.
 */
package com.talnemex.qcklmsk.http;

import java.security.KeyStore;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * 同时支持http和https的HttpClient
 */
public class MySSLSocketFactory {

	/**
	 * 客户端证书库（空），https的服务器证书按系统信任的证书校验
	 */
	public static KeyStore getKeystore() {
		try {
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with a null stream and password sets up an empty store, and a store must be
			// loaded before it can be used.
			keyStore.load(null, null);
			return keyStore;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static HttpClient getNewHttpClient(KeyStore keyStore) {
		try {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", new SSLSocketFactory(keyStore, null), 443));

			// The thread-safe connection manager lets one client carry requests from several
			// threads.
			return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
		} catch (Exception e) {
			// On any setup error this returns a default client, which lacks the HTTP/1.1 and UTF-8
			// settings above.
			return new DefaultHttpClient();
		}
	}
}
