/*
 * Reads an input stream in 4096-byte chunks until read returns -1 and decodes the collected bytes
 * as UTF-8; the stream is left open.
 */
package com.network.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 把输入流读成UTF-8文本
 */
public final class StreamUtils {

	public static String readString(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		// Decoding once at the end keeps multi-byte characters intact even when a chunk boundary
		// falls inside them.
		return out.toString("UTF-8");
	}
}
