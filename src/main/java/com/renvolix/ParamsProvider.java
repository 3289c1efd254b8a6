/*
 * One-method interface through which the caller supplies request parameters as a map.
 */
package com.renvolix;

import java.util.HashMap;

/**
 * 由调用方提供的请求参数（更新策略时随GET请求发送）
 */
public interface ParamsProvider {
	HashMap<String, String> getParams();
}
