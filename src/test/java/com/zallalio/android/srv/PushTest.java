/*
 * Runs the push path end to end against AppServer. A boot broadcast to RemoteReceiver asks for
 * RemoteService, and the service is then built from that same intent. Heartbeats ask whether
 * pushes wait for this device, and each push fetched becomes one notification. The device id is
 * read from ApiUrls' common parameters, the same ud_id the app sends, so the pushes queued with
 * AppServer.push are the ones the server looks up for it. The test then fires the notifications
 * and checks the ads they carry, an idle heartbeat and the close command.
 */
package com.zallalio.android.srv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zallalio.android.FakeLocalServerSocket;
import com.zallalio.android.activity.GameDescActivity;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.model.Ad;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import stub.server.AppServer;

/** The receiver starts the service, its UDP heartbeat, the push fetched and shown as a notification. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeLocalServerSocket.class)
public class PushTest {

	/** Heartbeats (as the service's timer would send them) until the notification with this id shows. */
	static void pollUntilShown(RemoteService service, ShadowNotificationManager nm, int id) throws Exception {
		// pollServer runs on its own thread, off the main thread. A new call starts only when the
		// previous one has ended, no fetch is in progress (pushing is false) and the notification
		// is still missing.
		Thread poll = null;
		// The loop allows 15 seconds in all, checked once per pass of about 20 ms.
		long end = System.currentTimeMillis() + 15000;
		while (nm.getNotification(id) == null) {
			// Lets the messages posted to the paused main looper run; without this, nothing the
			// service posted there would ever happen.
			shadowOf(Looper.getMainLooper()).idle();
			if ((poll == null || !poll.isAlive()) && !service.pushing && nm.getNotification(id) == null) {
				poll = new Thread(service::pollServer);
				poll.start();
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	@Test
	public void heartbeatFetchesPushAndNotificationOpensAdScreen() throws Exception {
		AppServer.start();
		Application app = RuntimeEnvironment.getApplication();
		String deviceId = ApiUrls.addCommonParams(app, new HashMap<String, String>()).get("ud_id");
		AppServer.push(deviceId, "摇摇乐上线", "快来摇奖", "15");
		AppServer.push(deviceId, "刮刮乐上线", "快来刮奖", "16");

		// The receiver is called directly with a boot broadcast. It only asks for the service,
		// which the test then builds itself from the captured intent.
		new RemoteReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(RemoteService.class.getName(), start.getComponent().getClassName());

		ServiceController<RemoteService> c = Robolectric.buildService(RemoteService.class, start).create().startCommand(0, 1);
		RemoteService service = c.get();
		ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		pollUntilShown(service, nm, 1); // the ad's mapping id numbers the notification
		pollUntilShown(service, nm, 2);

		// the older notification still opens its own ad, though both open the same screen
		nm.getNotification(1).contentIntent.send();
		assertEquals(1, ((Ad) shadowOf(app).getNextStartedActivity().getSerializableExtra("ad")).getMapping_id());
		Notification n = nm.getNotification(2);
		assertEquals("刮刮乐上线", n.tickerText.toString());
		// FLAG_AUTO_CANCEL makes a tap on the notification also dismiss it.
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		n.contentIntent.send();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(GameDescActivity.class.getName(), opened.getComponent().getClassName());
		Ad ad = (Ad) opened.getSerializableExtra("ad");
		assertEquals(2, ad.getGame_type());
		assertEquals(2, ad.getMapping_id());

		// nothing waits any more: the heartbeat answers "0" and no fetch starts
		int shown = nm.size();
		// The poll is joined, so its heartbeat has been answered before pushing and the
		// notification count are checked.
		Thread poll = new Thread(service::pollServer);
		poll.start();
		poll.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(service.pushing);
		assertEquals(shown, nm.size());

		// a start with "close" stops the heartbeat and the service
		c.withIntent(new Intent(app, RemoteService.class).putExtra("close", true)).startCommand(0, 2);
		assertNull(service.heartbeatTask);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
