/*
 * Makes an id by passing the text to Hasher's MD5 hex digest.
 */
package com.dalreto;

import com.base.crypto.Hasher;

/**
 * 把设备信息文本编码成设备id(MD5小写十六进制，单向)
 */
public final class IdEncoder {

	public static String encode(String text) {
		return Hasher.hash(text);
	}
}
