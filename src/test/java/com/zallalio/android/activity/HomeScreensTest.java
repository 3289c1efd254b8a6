/*
 * Exercises the splash screen and MainActivity's home feed against the AppServer, which each test
 * starts first. The @After step drains the main looper so that posted work does not carry over
 * into the next test. The feed tests load page 1, bind the last row to fetch page 2, and tap rows,
 * banners and header cells, checking each launched intent with assertOpened. The error test stops
 * the server and restarts it through startServer, which waits until both of its ports are free.
 */
package com.zallalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridevik.AppLog;
import com.task.TaskStatus;
import com.zallalio.android.FakeLocalServerSocket;
import com.zallalio.android.R;
import com.zallalio.android.Wait;
import com.zallalio.android.holder.HomeViewHolder;
import com.zallalio.android.model.Ad;
import com.zallalio.android.srv.RemoteService;

import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.AppServer;

/** The splash screen and the home feed, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeLocalServerSocket.class)
public class HomeScreensTest {

	@Before
	public void server() throws Exception {
		AppServer.start();
	}

	@After
	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void splashReadsLogFlagsStartsPushServiceThenOpensHome() throws Exception {
		// The splash screen reads its log flags from a file named app.l in mounted external
		// storage; creating that file empty is enough to switch both flags on.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = Environment.getExternalStorageDirectory();
		dir.mkdirs();
		new File(dir, "app.l").createNewFile();

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(AppLog.infoEnabled && AppLog.fileLogEnabled);
		assertEquals(RemoteService.class.getName(),
				shadowOf(splash.getApplication()).getNextStartedService().getComponent().getClassName());
		// Home is not opened at once. Only after the looper has been advanced two seconds has the
		// splash screen started MainActivity and finished itself.
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeLoadsFirstPageThenNextOnLastRowAndOpensAds() {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Wait.until(() -> main.listAdapter.getCount() > 0);
		// Page 1 holds three rows, and the server reports four pages in all.
		assertEquals(3, main.listAdapter.getCount());
		assertEquals(4, main.totalPage);

		// the list header: banners, then nav (4 in a row), recommend and hot (2 each), shop title
		View header = main.listView.getAdapter().getView(0, null, main.listView);
		ViewGroup banners = (ViewGroup) header.findViewById(R.id.mPageControlItemContainer);
		assertEquals(3, banners.getChildCount());
		ViewGroup nav = (ViewGroup) header.findViewById(R.id.home_header_nav_layout);
		assertEquals(4, ((ViewGroup) nav.getChildAt(0)).getChildCount());
		ViewGroup hot = (ViewGroup) header.findViewById(R.id.home_header_hot_layout);
		assertEquals(View.VISIBLE, hot.getVisibility());
		assertEquals(View.VISIBLE, header.findViewById(R.id.home_header_recommend_title).getVisibility());
		assertEquals(2, ((ViewGroup) ((ViewGroup) header.findViewById(R.id.home_header_recommend_layout)).getChildAt(0)).getChildCount());
		assertEquals(View.VISIBLE, header.findViewById(R.id.home_header_shop_title).getVisibility());

		// binding the last row asks for page 2
		main.listAdapter.getView(2, null, main.listView);
		// Page 2 is appended to page 1, so three rows become six, and position 3 holds page 2's
		// first ad, id 10.
		Wait.until(() -> main.listAdapter.getCount() == 6);
		assertEquals("10", ((Ad) main.listAdapter.getItem(3)).getAdId());

		// a tapped row (position 1 is the first row under the header), a row's button, a banner, a nav cell
		main.listView.performItemClick(null, 1, 0);
		assertOpened(main, PicArticDetailActivity.class, "1");
		((HomeViewHolder) main.listAdapter.getView(3, null, main.listView).getTag()).actionBtn.performClick();
		assertOpened(main, CommonActiveActivity.class, "10");
		banners.getChildAt(0).performClick();
		assertOpened(main, PicArticDetailActivity.class, "1");
		((ViewGroup) nav.getChildAt(0)).getChildAt(0).performClick();
		assertOpened(main, PicArticListActivity.class, "13");
		((ViewGroup) hot.getChildAt(0)).getChildAt(1).performClick();
		// A hot cell that carries a link opens no app screen; it starts a view intent for the URL
		// instead.
		Intent link = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://www.appserver.example/partner", link.getDataString());
	}

	@Test
	public void topButtonsOpenSettingsAndUserCentre() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ContentScreensTest.click(main.settingView);
		assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		ContentScreensTest.click(main.userView);
		assertEquals(UserCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeShowsErrorViewOfflineOrFailingAndRetries() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network info is saved so it can be restored later. With null network info,
		// no request is sent, which is why task stays null.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View errorView = main.findViewById(R.id.errorView);
		assertEquals(View.VISIBLE, errorView.getVisibility());
		assertNull(main.task);

		// online again but the server is down: the request fails with a network error
		shadowOf(cm).setActiveNetworkInfo(online);
		// With the network back but the server stopped, the reload's task finishes with a failure,
		// and the error view shows network_error_msg.
		AppServer.stop();
		main.findViewById(R.id.reloadButton).performClick();
		Wait.until(() -> main.task.getStatus() == TaskStatus.FINISHED);
		assertEquals(View.VISIBLE, errorView.getVisibility());
		assertEquals(main.getString(R.string.network_error_msg),
				((TextView) errorView.findViewById(R.id.errorTextView)).getText().toString());

		startServer();
		main.findViewById(R.id.reloadButton).performClick();
		// Once the server is back, the same retry loads page 1 and hides the error view.
		Wait.until(() -> main.listAdapter.getCount() == 3);
		assertEquals(View.GONE, errorView.getVisibility());

		// with rows shown a failing next page only shows a toast and keeps the rows
		AppServer.stop();
		// Binding the last row requests page 2 again. Because rows are already on screen, the
		// failure only shows a toast and the three rows stay.
		main.listAdapter.getView(2, null, main.listView);
		Wait.until(() -> main.task.getStatus() == TaskStatus.FINISHED);
		assertEquals(main.getString(R.string.network_is_bad_msg), ShadowToast.getTextOfLatestToast());
		assertEquals(3, main.listAdapter.getCount());
		assertEquals(View.GONE, errorView.getVisibility());
		startServer();
		// With the server back, the same binding succeeds and appends page 2.
		main.listAdapter.getView(2, null, main.listView);
		Wait.until(() -> main.listAdapter.getCount() == 6);
	}

	/**
	 * Starts the stand-in again once the stopped one has freed both ports (its sockets close a
	 * little after stop() returns).
	 */
	static void startServer() throws Exception {
		// Each probe binds both ports and releases them at once through try-with-resources. An
		// IOException means a port is still held, so the wait goes on; AppServer.start runs only
		// after both ports bind.
		Wait.until(() -> {
			try (DatagramSocket udp = new DatagramSocket(AppServer.UDP_PORT);
					ServerSocket http = new ServerSocket(AppServer.HTTP_PORT)) {
				return true;
			} catch (IOException e) {
				return false;
			}
		});
		AppServer.start();
	}

	static void assertOpened(Activity from, Class<?> screen, String adId) {
		// getNextStartedActivity takes the launch out of the shadow's queue, so each call checks
		// the next launch in order. Both the screen class and the id of the Ad in the ad extra
		// have to match.
		Intent i = shadowOf(from.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		assertEquals(adId, ((Ad) i.getSerializableExtra("ad")).getAdId());
	}
}
