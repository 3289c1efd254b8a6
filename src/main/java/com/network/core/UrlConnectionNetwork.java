/*
 * Sends a request over HttpURLConnection, making up to retryCount attempts. Each attempt has two
 * phases. The first opens and configures the connection, through the device proxy when one is
 * returned, and writes the POST data, swallowing any exception. The second reads the status and
 * the body, unzipping gzip responses, and returns {status code, body}. I/O failures in the second
 * phase are retried and, on the last attempt, thrown as a NetworkException coded by exception
 * type, while the finally block disconnects and clears the connection after each attempt.
 */
package com.network.core;

import android.content.Context;

import com.pridevik.AppLog;
import com.network.exception.NetworkException;
import com.network.io.StreamUtils;
import com.network.util.ProxyUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.client.ClientProtocolException;

public final class UrlConnectionNetwork extends BaseNetwork {

	private Context context = null;
	protected HttpURLConnection connection = null;

	public UrlConnectionNetwork(Context context) {
		this.context = context;
	}

	private void addHeaders() {
		if (this.headers == null || this.headers.size() <= 0) {
			return;
		}
		Iterator<Map.Entry<String, String>> iter = this.headers.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String name = entry.getKey().toString();
			String value = entry.getValue().toString();
			this.connection.addRequestProperty(name, value);
		}
	}

	@Override
	public final String[] execute() {
		for (int c = 0; c < this.retryCount; c++) {// 重试机制
			long t = System.currentTimeMillis(); // in millisecond
			// 初始化连接
			AppLog.logInfo("URLConnectionNetwork:connect", "connect start... " + c + " ");
			try {
				String requestUrl = null;
				// 对get、post使用不同的URL
				if (this.getMethod() == 2) {
					requestUrl = buildUrl(this.url, this.params);
				} else {
					requestUrl = this.url;
				}
				URL aUrl = new URL(requestUrl);
				Proxy proxy = ProxyUtils.getProxy(context);
				if (proxy != null) {
					this.connection = (HttpURLConnection) aUrl.openConnection(proxy);
				} else {
					this.connection = (HttpURLConnection) aUrl.openConnection();
				}
				this.connection.setConnectTimeout(this.connectTimeout);
				this.connection.setReadTimeout(this.connectTimeout);
				this.connection.setDoInput(true);
				this.connection.setInstanceFollowRedirects(this.followRedirects);//可以重定向？
				if (this.getMethod() == 2) {
					this.connection.setRequestMethod("GET");
				} else {
					this.connection.setRequestMethod("POST");
					this.connection.setDoOutput(true);
					this.connection.setUseCaches(false);
				}
				// Headers and the user agent are set before connect(), because HttpURLConnection
				// rejects request properties once it is connected.
				this.addHeaders();
				if (this.userAgent != null)
					this.connection.addRequestProperty("User-Agent", userAgent);

				this.connection.connect();

				// The body is written after connect(): method 1 sends the params' query string in
				// the platform default charset, and method 3 sends the params' raw bytes, so both
				// rely on params being set.
				if (this.getMethod() != 2) {
					OutputStream os = this.connection.getOutputStream();
					if (this.getMethod() == 1) {
						String postParams = this.params != null ? this.params.getQueryString() : null;
						os.write(postParams.getBytes());
					} else {
						this.body = this.params.getBody();
						os.write(this.body);
					}
					os.flush();
					os.close();
				}
			} catch (Exception e) {
				//可以不报错
			}

			try {
				// Null when the first phase failed before openConnection returned, since the
				// previous attempt's finally block cleared the field; that case returns null at
				// once, with no further attempts.
				if (this.connection != null) {
					// An I/O failure swallowed in the first phase can surface here, where it is
					// classified and retried.
					int responseCode = this.connection.getResponseCode();
					String result = null;
					String contentEncoding = this.connection.getHeaderField("Content-Encoding");
					// Matched case-insensitively, so "GZIP" is unzipped too.
					if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip"))
					{
						// 使用gzip解压:
						GZIPInputStream input = new GZIPInputStream(this.connection.getInputStream());
						result = StreamUtils.readString(input);
						input.close();
					} else {
						// For statuses of 400 and above getInputStream throws an IOException, so
						// those responses end in the IOException branch instead of being returned.
						result = StreamUtils.readString(this.connection.getInputStream());
					}
					String[] response = new String[] { responseCode + "", result };
					AppLog.logInfo("URLConnectionNetwork:connect", "time:" + (System.currentTimeMillis() - t) + "ms code: " + response[0] + " " + this.url);
					return response;
				} else {
					// 连接未建立
					return null;
				}
			} catch (UnknownHostException e) {
				AppLog.logInfo("HttpClientNetwork:connect", "exception: " + e.getMessage() + " " + this.url);
				// With retryCount 3, failures at c = 0 and 1 continue and a failure at c = 2
				// throws, with code 1 to 4 by exception type.
				if (c == this.retryCount - 1) {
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
				AppLog.logInfo("HttpClientNetwork:connect", "exception: " + e.getMessage() + " " + this.url);
				if (c == this.retryCount - 1) {
					throw sneakyThrow(new NetworkException(4, e.getMessage(), e.fillInStackTrace()));
				}
				continue;
			} finally {// 确保资源正确释放
				// Runs on return too, so the connection is disconnected even after a successful
				// read, and the field is null for the next attempt.
				if (this.connection != null) {
					this.connection.disconnect();
					this.connection = null;
				}
			}
		}
		// Reached only when retryCount is 0 or less.
		return null;
	}

	// 抛出受检异常而无需声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so the checked exception is
		// rethrown unchanged without a throws clause.
		throw (T) thrown;
	}
}
