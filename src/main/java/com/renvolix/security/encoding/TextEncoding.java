/*
 * Enum whose single constant carries a charset name for String.getBytes.
 */
package com.renvolix.security.encoding;

/**
 * 加密前文本转字节所用的编码，UNICODE即UTF-8
 */
public enum TextEncoding {
	UNICODE("UTF-8");

	public final String charset;

	TextEncoding(String charset) {
		this.charset = charset;
	}
}
