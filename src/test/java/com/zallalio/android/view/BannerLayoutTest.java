/*
 * Checks the home banner carousel of a MainActivity fed by AppServer. The test waits for the list
 * adapter to hold data and idles the main looper so the banners are in place. It then moves
 * Robolectric's paused clock in 5-second steps to watch the automatic roll, and feeds touch events
 * to make a swipe that moves one page and must stop the rolling. A second BannerLayout, built on
 * the same layouts, gets the three ads with one shared picture to show each ad still gets a turn,
 * and then an empty list to show it hides.
 */
package com.zallalio.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zallalio.android.FakeLocalServerSocket;
import com.zallalio.android.R;
import com.zallalio.android.Wait;
import com.zallalio.android.activity.MainActivity;
import com.zallalio.android.model.Ad;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.AppServer;

/** The home banners: they roll every 5 seconds once set, a swipe moves them by hand and stops the rolling; new banners replace them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeLocalServerSocket.class)
public class BannerLayoutTest {

	@Test
	public void bannersRollThenASwipeMovesAndStopsThem() throws Exception {
		AppServer.start();
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The wait covers the home request; idling afterwards runs what it posted to the main
		// thread.
		Wait.until(() -> main.listAdapter != null && !main.listAdapter.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		SwipeView swipe = (SwipeView) main.findViewById(R.id.mPageControlItemContainer);
		ViewGroup dots = (ViewGroup) main.findViewById(R.id.mSlideShowView);
		// Three pages with one dot each; the dot at the index of the current page is the selected
		// one.
		assertEquals(3, swipe.getChildCount());
		assertEquals(0, swipe.getCurrentScreen());
		assertTrue(dots.getChildAt(0).isSelected());

		// One 5-second step of the paused clock must move exactly one page, from 0 to 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(1, swipe.getCurrentScreen());
		assertTrue(dots.getChildAt(1).isSelected() && !dots.getChildAt(0).isSelected());

		int w = swipe.getWidth();
		assertTrue(w > 0);
		long t = SystemClock.uptimeMillis();
		// The swipe runs right to left, from 90% to 10% of the width, all at one timestamp, and
		// must move from page 1 to page 2.
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, 5, 0));
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w * 0.5f, 5, 0));
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w * 0.1f, 5, 0));
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w * 0.1f, 5, 0));
		assertEquals(2, swipe.getCurrentScreen());
		assertTrue(dots.getChildAt(2).isSelected());

		// Ten more seconds, two rolling periods, still leave page 2, which shows the swipe stopped
		// the automatic roll.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(2, swipe.getCurrentScreen());

		// banners sharing one picture still each get their turn; with no banners left it hides
		BannerLayout own = new BannerLayout(main, R.layout.view_home_slide_container, R.layout.fragment_imageslide,
				R.layout.view_banner_indicator, R.id.mPageControlItemContainer, R.id.mSlideShowView, "banner");
		own.initView();
		List<Ad> same = new ArrayList<Ad>();
		for (int i = 0; i < 3; i++) {
			Ad ad = (Ad) swipe.getChildAt(i).getTag();
			// Every ad takes page 0's picture url, so all three share one picture.
			ad.setPic_url(((Ad) swipe.getChildAt(0).getTag()).getPic_url());
			same.add(ad);
		}
		own.setAllBanners(same);
		Set<Integer> shown = new HashSet<Integer>();
		// Three 5-second steps must land on three different screens, which means each ad got its
		// turn despite the shared picture.
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			shown.add(own.mFlipLayout.getCurrentScreen());
		}
		assertEquals(3, shown.size());
		own.setAllBanners(new ArrayList<Ad>());
		// With an empty list, the first child of the layout's view is hidden.
		assertEquals(View.GONE, own.getView().getChildAt(0).getVisibility());
	}
}
