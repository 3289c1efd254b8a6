/*
 * Holds request data as string pairs, turned into a UTF-8 URL-encoded query string or form entity,
 * or as a raw byte body set separately. Both pair formats are rebuilt from the map on each call.
 * The pair order follows HashMap iteration and is not fixed.
 */
package com.network.util;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求参数：表单键值对(GET的查询串、POST的表单体)，或POST字节数据
 */
public class RequestParams {

	private HashMap<String, String> params = new HashMap<String, String>();
	private byte[] body = null;

	public RequestParams() {
	}

	/**
	 * Copies the entries, so later changes to the caller's map have no effect here; null leaves
	 * the params empty.
	 */
	public RequestParams(HashMap<String, String> params) {
		if (params != null)
			this.params.putAll(params);
	}

	private List<NameValuePair> getPairs() {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return pairs;
	}

	public String getQueryString() {
		// For example, {a=1, b=x y} gives a=1&b=x+y, with the pairs in either order.
		return URLEncodedUtils.format(getPairs(), "UTF-8");
	}

	public HttpEntity getEntity() {
		// Sends the same pairs as getQueryString, as an application/x-www-form-urlencoded entity.
		return new UrlEncodedFormEntity(getPairs(), org.apache.http.Consts.UTF_8);
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	public byte[] getBody() {
		return body;
	}
}
