package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng update SDK (not served by any registry): only the call the screens make.
 * There is no update server, so the check finds nothing and shows nothing.
 */
public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
