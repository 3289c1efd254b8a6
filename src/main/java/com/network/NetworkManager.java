/*
 * Thin facade that picks a transport and forwards request setup and execution to it. The
 * constructor builds the HttpClient transport for mode 1 or the HttpURLConnection transport for
 * mode 2 and switches it to GET. Callers then set method, params and headers before calling
 * request, which returns the transport's {status code, body} pair. cancel clears the transport's
 * request data and drops the transport, so no other method may be called on the same instance
 * afterwards.
 */
package com.network;

import android.content.Context;

import com.network.core.BaseNetwork;
import com.network.core.HttpClientNetwork;
import com.network.core.UrlConnectionNetwork;
import com.network.exception.NetworkException;
import com.network.util.RequestParams;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public final class NetworkManager {

	private BaseNetwork network;	
	private static final ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
	private static final Map<String, List<WeakReference<Future<?>>>> pendingFutures = new WeakHashMap<String, List<WeakReference<Future<?>>>>();
	private int mode = 1; //1:使用HttpClient 2:使用URLConnection
	
	public NetworkManager(Context context, int theMode) {
		this.mode = theMode;
		// Only modes 1 and 2 assign a transport, and the setMethod call below needs one of them.
		if (mode == 1)
			this.network = new HttpClientNetwork(context);// 默认使用HttpClient组件
		if (mode == 2)
			this.network = new UrlConnectionNetwork(context);// 使用HttpUrlConnection
		network.setMethod(2);// 默认使用GET方法
	}
	
	public static NetworkManager ofUrlConnection(Context context) {
		return new NetworkManager(context, 2);
	}
	
	public static NetworkManager ofHttpClient(Context context) {
		return new NetworkManager(context, 1);
	}

	public final void cancel() {
		if (network != null) {
			network.reset();
			this.network = null;
		}
	}

	public final void setMethod(int method) {
		this.network.setMethod(method);
	}

	public final void setParams(RequestParams params) {
		this.network.setParams(params);
	}

	public final void addHeader(String header, String value) {
		this.network.addHeader(header, value);
	}

	/**
	 * Returns {status code, body} as strings, or null; failures arrive as NetworkException.
	 */
	public final String[] request(String url) throws NetworkException {
		return this.network.request(url);
	}
	
	/**
	 * Limits the transport to a single attempt, so the first I/O failure is thrown instead of
	 * retried.
	 */
	public final void disableRetry() {
		this.network.disableRetry();
	}
}
