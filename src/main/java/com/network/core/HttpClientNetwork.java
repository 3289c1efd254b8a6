/*
 * Sends a request through a fresh HttpClient on each attempt, making up to retryCount attempts.
 * Each attempt sets the user agent, the device proxy and the timeouts, builds a GET, a POST with a
 * params entity, or a POST with raw bytes from the inherited fields, and executes it. It returns
 * {status code, UTF-8 body} for any status, error statuses included. Only I/O exceptions cause a
 * retry, and a failure on the last attempt is thrown as a NetworkException whose code depends on
 * the exception type. The finally block shuts the client down and discards the request after every
 * attempt.
 */
package com.network.core;

import android.content.Context;

import com.pridevik.AppLog;
import com.network.exception.NetworkException;
import com.network.util.HttpClientFactory;
import com.network.util.ProxyUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class HttpClientNetwork extends BaseNetwork {

	private Context context = null;
	private HttpClient httpClient = null;
	private HttpUriRequest request = null;

	public HttpClientNetwork(Context context) {
		this.context = context;
	}

	/**
	 * Copies every stored header onto the current request; it runs only when the request is built.
	 */
	private void addHeaders() {
		if (this.headers == null || this.headers.isEmpty()) {
			return;
		}
		Iterator<Map.Entry<String, String>> iter = this.headers.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String name = entry.getKey().toString();
			String value = entry.getValue().toString();
			this.request.addHeader(name, value);
		}
	}

	@Override
	public final String[] execute() {
		for (int c = 0; c < this.retryCount; c++) {
			long t = System.currentTimeMillis();
			// 初始化连接
			AppLog.logInfo("HttpClientNetwork:initConnect", "initConnect " + url);
			HttpClient client = new HttpClientFactory().createHttpClient();
			HttpParams httpParams = client.getParams();
			if (this.userAgent != null) {
				HttpProtocolParams.setUserAgent(httpParams, this.userAgent);
			}
			HttpHost httpHost = ProxyUtils.getHttpProxy(context);
			if (httpHost != null) {
				httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);
			}
			ConnManagerParams.setTimeout(httpParams, this.connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParams, this.socketTimeout);
			HttpConnectionParams.setConnectionTimeout(httpParams, this.connectTimeout);
			this.httpClient = client;
			// Null at the start of an attempt once a previous attempt has finished, because the
			// finally block clears it, so the request and its headers are rebuilt each time.
			if (this.request == null) {
				// GET puts the params in the URL; both POST forms use the bare URL and carry their
				// data in the entity set below.
				if (this.method == 2) {// GET
					this.request = new HttpGet(buildUrl(this.url, this.params));
				} else if (this.method == 1) {// POST
					this.request = new HttpPost(this.url);
				} else if (this.method == 3) {// POST字节数据
					this.request = new HttpPost(this.url);
				}
				this.addHeaders();
			}
			// 设置请求参数
			if (this.method == 1) {
				if (this.params != null)
					((HttpPost) this.request).setEntity(this.params.getEntity());
			} else if (this.method == 3) {
				// Method 3 requires params, because getBody is called on it unconditionally; a
				// null body leaves the POST without an entity.
				this.body = this.params.getBody();
				if (this.body != null)
					((HttpPost) this.request).setEntity(new ByteArrayEntity(this.body));
			}

			String[] response = null;

			if (this.request != null && this.request.getURI() != null) {
				AppLog.logInfo("HttpClientNetwork:connect", "connect start... " + c + " " + this.request.getURI().toString());
			}

			try {
				// A status such as 404 is returned as {"404", body} like any other, so callers
				// must check response[0].
				HttpResponse httpResponse = client.execute(this.request);
				StatusLine status = httpResponse.getStatusLine();
				String result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
				response = new String[] { status.getStatusCode() + "", result };
				AppLog.logInfo("HttpClientNetwork:connect", "time:" + (System.currentTimeMillis() - t) + "ms code: " + response[0] + " " + this.url + "  result " + result);
			} catch (UnknownHostException e) {
				AppLog.logInfo("HttpClientNetwork:connect", "exception: " + e.getMessage() + " " + this.url);
				// The narrower IOException subtypes are caught first so each gets its own code;
				// with retryCount 3, failures at c = 0 and 1 continue and a failure at c = 2
				// throws.
				if (c == this.retryCount - 1) {
					// sneakyThrow lets the checked NetworkException leave execute, which declares
					// no exceptions; e.fillInStackTrace() returns e itself, so the original
					// exception becomes the cause.
					throw sneakyThrow(new NetworkException(1, e.getMessage(), e.fillInStackTrace()));
				}
				continue;
			} catch (SocketTimeoutException e) {
				AppLog.logInfo("HttpClientNetwork:connect", "exception: " + e.getMessage() + " " + this.url);
				if (c == this.retryCount - 1) {
					throw sneakyThrow(new NetworkException(2, e.getMessage(), e.fillInStackTrace()));
				}
				continue;
			} catch (ClientProtocolException e) {
				AppLog.logInfo("HttpClientNetwork:connect", "exception: " + e.getMessage() + " " + this.url);
				if (c == this.retryCount - 1) {
					throw sneakyThrow(new NetworkException(3, e.getMessage(), e.fillInStackTrace()));
				}
				continue;
			} catch (IOException e) {
				e.printStackTrace();
				AppLog.logInfo("HttpClientNetwork:connect", "exception: " + e.getMessage() + " " + this.url);
				if (c == this.retryCount - 1) {
					throw sneakyThrow(new NetworkException(4, e.getMessage(), e.fillInStackTrace()));
				}
				continue;
			} finally {
				// Runs after every attempt, the successful one included, so the client's
				// connections are shut down and the request is cleared before the next attempt or
				// the return.
				if (this.httpClient != null)
					this.httpClient.getConnectionManager().shutdown();
				if (this.request != null) {
					this.request.abort();
					this.request = null;
				}
			}

			return response;
		}
		// Reached only when retryCount is 0 or less, because every pass of the loop returns,
		// continues before the last pass, or throws.
		return null;
	}

	// 抛出受检异常而无需声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so the compiler accepts the throw
		// without a throws clause, and the erased cast rethrows the checked exception unchanged.
		// The RuntimeException return type only lets callers write "throw sneakyThrow(...)" to end
		// the control flow.
		throw (T) thrown;
	}
}
