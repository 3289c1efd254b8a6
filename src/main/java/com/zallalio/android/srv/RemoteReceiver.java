/*
 * Any broadcast it receives starts RemoteService; startRemoteService is the same entry point for
 * other callers that hold a Context.
 */
package com.zallalio.android.srv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RemoteReceiver extends BroadcastReceiver {
	public static void startRemoteService(Context context) {
		context.startService(new Intent(context, RemoteService.class));
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		RemoteReceiver.startRemoteService(context);
	}

}
