/*
 * Holds the request settings shared by both transports and fixes the call order. Setters fill
 * method, params and headers; request then stores the URL and hands off to the subclass's execute,
 * which returns {status code, body}. All of this is plain unsynchronized instance state that each
 * call overwrites.
 */
package com.network.core;

import com.network.cache.ResponseCache;
import com.network.util.RequestParams;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseNetwork {

	protected ResponseCache responseCache;
	protected int method = 1;// 1:POST 2:GET 3:POST字节数据
	protected RequestParams params = null;
	protected String url = null;// 地址
	protected String tag = null;
	protected int socketTimeout = 20 * 1000;// 超时20秒
	protected int retryCount = 3;// 最多请求三次
	/**
	 * Initialised from socketTimeout, which is declared above and so already holds 20000 ms.
	 */
	protected int connectTimeout = socketTimeout;// 超时20秒
	protected String userAgent = null;// 客户端类型
	protected byte[] body = null;// 设置请求参数
	protected boolean followRedirects = true;//是否重定向
	protected Map<String, String> headers = new HashMap<String, String>();

	// 构造url地址
	protected static String buildUrl(String url, RequestParams params) {
		if (params != null) {
			StringBuilder builder = new StringBuilder();
			builder.append(url).append(url.contains("?") ? "&" : "?").append(params.getQueryString());
			return builder.toString();
		} else {
			return url;
		}
	}

	// 设置请求方法
	public final void setMethod(int method) {
		this.method = method;
	}

	// 设置请求参数
	public final void setParams(RequestParams params) {
		this.params = params;
	}

	// 添加http头部参数
	public final void addHeader(String key, String value) {
		this.headers.put(key, value);
	}

	// 设计模式：模板方法
	public abstract String[] execute();

	public final String[] request(String url) {
		// Stored before execute runs because execute reads the URL from this field.
		this.url = url;
		return this.execute();
	}

	/**
	 * Clears per-request data but keeps method, url, timeouts and retryCount, so a reused instance
	 * keeps its configuration.
	 */
	public final void reset() {
		if (this.body != null)
			this.body = null;
		if (this.responseCache != null)
			this.responseCache = null;
		if (this.headers != null)
			this.headers.clear();
		if (this.params != null)
			this.params = null;
	}

	public final int getMethod() {
		return this.method;
	}
	
	public final void disableRetry() {
		this.retryCount = 1;//只执行一次
	}
}
