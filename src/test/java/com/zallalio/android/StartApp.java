/*
 * Runs the app's launch path under Robolectric against AppServer and prints the home screen. The
 * splash screen's main looper is advanced three seconds so its delayed start fires. The intent it
 * starts then launches MainActivity, and Wait.until pumps the looper until the list adapter has
 * items. Those items are printed with the page counts.
 */
package com.zallalio.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zallalio.android.activity.MainActivity;
import com.zallalio.android.activity.SplashActivity;
import com.zallalio.android.model.Ad;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.AppServer;

/** The README's start command: the launcher under Robolectric, the server stand-in up; prints the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeLocalServerSocket.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppServer.start();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// idleFor moves the looper's clock, so work posted with a delay of up to three seconds
		// runs without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("Splash opened " + next.getComponent().getShortClassName());
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		Wait.until(() -> main.listAdapter != null && !main.listAdapter.isEmpty());
		System.out.println("Home screen, page " + main.currentPage + " of " + main.totalPage + ":");
		for (int i = 0; i < main.listAdapter.getCount(); i++) {
			Ad ad = (Ad) main.listAdapter.getItem(i);
			System.out.println("  " + ad.getTitle() + " (ad type " + ad.getAd_type() + ")");
		}
	}
}
