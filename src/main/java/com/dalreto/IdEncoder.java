package com.dalreto;

import java.security.MessageDigest;

/**
 * 把设备信息文本编码成设备id(MD5小写十六进制，单向)
 */
public final class IdEncoder {

	public static String encode(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
