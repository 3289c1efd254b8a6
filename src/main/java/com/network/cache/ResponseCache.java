package com.network.cache;

/**
 * 响应缓存，BaseNetwork 只持有其引用
 */
public class ResponseCache {
}
