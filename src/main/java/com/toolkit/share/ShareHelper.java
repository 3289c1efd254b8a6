/*
 * Starts system activities from any Context: a plain-text ACTION_SEND shown through a chooser, or
 * ACTION_VIEW on a parsed URI.
 */
package com.toolkit.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 系统分享和打开链接
 */
public final class ShareHelper {

	// 用系统分享选择器分享文本
	public static void share(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		Intent chooser = Intent.createChooser(intent, null);
		// FLAG_ACTIVITY_NEW_TASK is needed when the Context is not an Activity, such as the
		// application context.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}

	// 用浏览器等打开链接
	public static void openLink(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If no installed app handles the URI, startActivity throws ActivityNotFoundException.
		context.startActivity(intent);
	}
}
