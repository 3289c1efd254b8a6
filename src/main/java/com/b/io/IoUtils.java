package com.b.io;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 
 * Common I/O operations utility class.
 * 
 */
public final class IoUtils {
	
	private static final String dirSuffix = File.separator+"uucun"+File.separator;
	/**
	 * Create String from Input Stream
	 * 
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static String readStreamToString(InputStream is)
			throws IOException {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		// A null stream copies nothing, so the result is an empty string, not an exception.
		copyStream(is, o);
		// Decodes the bytes with the platform default charset.
		return o.toString();
	}

	/**
	 * 
	 * Close closeable components.
	 * 
	 * @param closeable
	 *            closeable component.
	 */
	public static void closeQuietly(Closeable closeable) {
		// Null is accepted so callers can close in finally without checking first.
		if (closeable == null)
			return;
		try {
			closeable.close();
		} catch (IOException e) {
			// Close failures are only logged, never rethrown.
			Log.e("IOUtilities", "Could not close stream", e);
		}
	}

	/**
	 * 
	 * Copy data input from InputStream to OutputStream.
	 * 
	 * @param in
	 *            InputStream
	 * @param out
	 *            OutputStream
	 * @throws IOException
	 *             If any error occurs.
	 */
	private static void copyStream(InputStream in, OutputStream out)
			throws IOException {
		// Does nothing if either end is null.
		if (in == null || out == null)
			return;
		int read;
		byte[] buffer = new byte[4096];
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		// Neither stream is closed; the caller owns both.
		out.flush();
	}
}
