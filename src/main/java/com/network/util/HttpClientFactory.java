/*
 * Builds a new DefaultHttpClient on every call, with http mapped to port 80 and https to port 443
 * on the platform socket factories, and a SingleClientConnManager.
 */
package com.network.util;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;

/**
 * 创建HttpClient，超时和代理由调用者设置。http和https各注册一次，https用平台的SSLSocketFactory
 */
public class HttpClientFactory {

	public HttpClient createHttpClient() {
		SchemeRegistry schemes = new SchemeRegistry();
		schemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemes.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		BasicHttpParams params = new BasicHttpParams();
		// The connection manager and the client share one empty params object.
		// SingleClientConnManager holds a single connection, so each client serves one request at
		// a time.
		return new DefaultHttpClient(new SingleClientConnManager(params, schemes), params);
	}
}
