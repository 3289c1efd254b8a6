/*
 * One-method interface through which the caller supplies a host string.
 */
package com.renvolix;

/**
 * 由调用方提供的上报地址，每次尝试前重新获取
 */
public interface HostProvider {
	String getHost();
}
