/*
 * Handler on the service's own thread: message 1 starts an async push-data request whose result
 * goes to the service's PushTask callback.
 */
package com.zallalio.android.srv;

import android.os.Handler;
import android.os.Message;

import com.task.TaskFactory;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.model.Push;

final class PushHandler extends Handler {
	final RemoteService service;

	PushHandler(RemoteService service) {
		super();

		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Set first so pollServer starts no second fetch until PushTask.endTask clears it.
			service.pushing = true;
			TaskFactory.create(
					service.getApplicationContext(),
					service.createPushTask(),
					Push.class,
					ApiUrls.pushDataUrl(service.getApplicationContext()))
					.execute();
			break;
		}
	}
}
