/*
 * Asks the ConnectivityManager for the active network, then reports whether it is connected or
 * what its type name is.
 */
package com.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public final class NetworkUtils {

	private static NetworkInfo getActiveInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	// 是否有已连接的网络
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveInfo(context);
		// No active network (null) and an active network that is not yet connected both give
		// false.
		return info != null && info.isConnected();
	}

	// 当前网络类型名(如 WIFI、MOBILE)，无网络时为空串
	public static String getNetworkType(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info == null ? "" : info.getTypeName();
	}
}
