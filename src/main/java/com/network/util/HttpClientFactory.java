package com.network.util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 创建HttpClient，超时和代理由调用者设置
 */
public class HttpClientFactory {

	public HttpClient createHttpClient() {
		return new DefaultHttpClient();
	}
}
