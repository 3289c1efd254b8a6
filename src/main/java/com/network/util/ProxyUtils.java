/*
 * Reads the system default proxy host and port and wraps them for Apache HttpClient as an
 * HttpHost, or for java.net as an HTTP Proxy; both methods return null when no host is set.
 */
package com.network.util;

import android.content.Context;

import org.apache.http.HttpHost;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * 系统设置的代理，没有代理时返回null
 */
public final class ProxyUtils {

	public static HttpHost getHttpProxy(Context context) {
		String host = android.net.Proxy.getDefaultHost();
		if (host == null)
			return null;
		return new HttpHost(host, android.net.Proxy.getDefaultPort());
	}

	public static Proxy getProxy(Context context) {
		String host = android.net.Proxy.getDefaultHost();
		if (host == null)
			return null;
		// createUnresolved skips the local DNS lookup and leaves resolving the host name to when
		// the proxy is used.
		return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, android.net.Proxy.getDefaultPort()));
	}
}
