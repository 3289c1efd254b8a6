/*
 * Gzips the text's UTF-8 bytes in memory; any failure is printed and returns null instead of
 * throwing.
 */
package com.network.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip压缩，失败时返回null
 */
public final class GzipUtil {

	public static byte[] compress(String text) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(out);
			gzip.write(text.getBytes("UTF-8"));
			// close must come before toByteArray, because close flushes the last compressed data
			// and writes the gzip trailer.
			gzip.close();
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
