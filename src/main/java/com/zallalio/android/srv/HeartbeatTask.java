/*
 * Timer job that makes the owning RemoteService poll its server once per scheduled tick.
 */
package com.zallalio.android.srv;

import java.util.TimerTask;

final class HeartbeatTask extends TimerTask {
	final RemoteService service;

	HeartbeatTask(RemoteService service) {
		super();

		this.service = service;
	}

	@Override
	public final void run() {
		service.pollServer();
	}
}
