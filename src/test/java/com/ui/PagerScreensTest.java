/*
 * Tests the pager screen base classes through three recording Page fragments and a pass-through
 * Indicator. PagesActivity and PagesLayout build the same pager, three-page adapter and indicator,
 * then call initPageChange, and the activity also calls changePageByPosition. setUp registers the
 * "pages" module, so PageAction can make the intents the tests launch with. The tests then check
 * which page is current for a given position, which pages were told display, leave, pause, stop,
 * destroy or a result, and that OneParentActivity keeps one PagesLayout across new intents.
 */
package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ui.router.ActionModule;
import com.ui.router.PageAction;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Pager screens get the screen's lifecycle, the intent's position picks the page, one container swaps layouts. */
@RunWith(RobolectricTestRunner.class)
public class PagerScreensTest {

	/** A page that notes what it is told. */
	public static class Page extends BaseFragment {
		/**
		 * Calls in the order they arrive; the first test compares the whole list as a string, so
		 * any extra or reordered call fails it.
		 */
		final List<String> calls = new ArrayList<String>();

		public Page(Activity a) {
			super(a);
		}

		@Override
		public View onCreateView() {
			// Made once and then reused, so repeated onCreateView calls give back the same view.
			if (view == null) {
				view = new TextView(mActivity);
			}
			return view;
		}

		@Override
		public void onDisplay() {
			calls.add("display");
		}

		@Override
		public void onLeave() {
			calls.add("leave");
		}

		@Override
		public void onPause() {
			calls.add("pause");
		}

		@Override
		public void onStop() {
			calls.add("stop");
		}

		@Override
		public void onDestroy() {
			calls.add("destroy");
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			calls.add("result " + requestCode);
		}
	}

	/** The caller's indicator: moves the pager and passes its page changes on. */
	static class Indicator implements PageIndicator {
		ViewPager pager;

		public void setViewPager(ViewPager view) {
			pager = view;
		}

		public void setViewPager(ViewPager view, int initialPosition) {
			pager = view;
			pager.setCurrentItem(initialPosition);
		}

		public void setCurrentItem(int item) {
			pager.setCurrentItem(item);
		}

		public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
			// Hands the listener straight to the pager, so page changes reach whatever the base
			// class registers.
			pager.setOnPageChangeListener(listener);
		}

		/**
		 * Left empty because the pager itself reports page changes; the indicator keeps no state
		 * beyond the pager.
		 */
		public void notifyDataSetChanged() {
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		public void onPageSelected(int position) {
		}

		public void onPageScrollStateChanged(int state) {
		}
	}

	static ViewFragmentPageAdapter pages(Activity a) {
		ViewFragmentPageAdapter adapter = new ViewFragmentPageAdapter(a) {
			@Override
			public String[] initTitles() {
				return new String[] { "A", "B", "C" };
			}
		};
		// Three pages to match the three titles, so valid positions are 0 to 2.
		for (int i = 0; i < 3; i++) {
			adapter.add(new Page(a));
		}
		return adapter;
	}

	public static class PagesActivity extends BaseFragmentActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The fields are set before initPageChange and changePageByPosition, the base-class
			// calls that use them.
			mPager = new ViewPager(this);
			mAdapter = pages(this);
			mPager.setAdapter(mAdapter);
			Indicator indicator = new Indicator();
			indicator.setViewPager(mPager);
			mIndicator = indicator;
			setContentView(mPager);
			initPageChange();
			// Runs after initPageChange, so the move it makes can reach the listener that call set
			// up.
			changePageByPosition();
		}
	}

	public static class PagesLayout extends BaseFragmentLayout {
		public PagesLayout(Activity activity) {
			super(activity);
		}

		@Override
		public View initView(LayoutInflater inflater) {
			mPager = new ViewPager(activity);
			mAdapter = pages(activity);
			mPager.setAdapter(mAdapter);
			Indicator indicator = new Indicator();
			indicator.setViewPager(mPager);
			mIndicator = indicator;
			FrameLayout frame = new FrameLayout(activity);
			frame.addView(mPager);
			// The tag lets a test get the PagesLayout back from the container's child view.
			frame.setTag(this);
			return frame;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			// Unlike PagesActivity, it does not call changePageByPosition here.
			initPageChange();
		}
	}

	public static class OneParentActivity extends BaseOneParentFragmentActivity {
		FrameLayout container;

		@Override
		public View getCustomContentView() {
			// Kept in a field, so getReplaceContentViewGroup returns this same group and the test
			// can count its children.
			container = new FrameLayout(this);
			return container;
		}

		@Override
		public Class getParentFragmentClass() {
			// A class, not an instance; the test reaches the instance through the child's tag.
			return PagesLayout.class;
		}

		@Override
		public ViewGroup getReplaceContentViewGroup() {
			return container;
		}
	}

	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// ACTION_VIEW, PagesActivity and default position 1. modules is static, so the entry stays
		// for later tests.
		PageAction.modules.put("pages", new ActionModule(Intent.ACTION_VIEW, PagesActivity.class, 1));
	}

	static Page page(ViewFragmentPageAdapter adapter, int i) {
		return (Page) adapter.getItem(i);
	}

	@Test
	public void pagerScreenFollowsIntentAndLifecycle() {
		// Launches through PageAction as the app does, then builds the screen from the intent the
		// shadow recorded, so the module code and position come from the generated URI.
		PageAction.goActivityByModuleCodeWithBundle(app, "pages", "home", null);
		Intent intent = shadowOf(app).getNextStartedActivity();
		ActivityController<PagesActivity> controller = Robolectric.buildActivity(PagesActivity.class, intent).setup();
		PagesActivity screen = controller.get();

		assertEquals("pages", screen.mModuleCode);
		// The launch gave no position, so the module's default of 1 is used.
		assertEquals(1, screen.mPager.getCurrentItem());
		Page second = page(screen.mAdapter, 1);
		assertTrue(second.calls.contains("display"));

		// Moving to page 2 tells page 1 leave and page 2 display.
		screen.changePage(2);
		Page third = page(screen.mAdapter, 2);
		assertEquals(2, screen.mPager.getCurrentItem());
		assertTrue(second.calls.contains("leave"));
		assertTrue(third.calls.contains("display"));

		Intent pick = new Intent(Intent.ACTION_PICK);
		screen.startActivityForResult(pick, 5);
		// The result arrives while page 2 is current and only that page records it; page 0, never
		// shown, records nothing at all.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
		controller.pause().stop().destroy();
		// The exact order is display, then the result, then pause, stop and destroy, with no leave
		// because the screen closes on this page.
		assertEquals("[display, result 5, pause, stop, destroy]", third.calls.toString());
		assertTrue(page(screen.mAdapter, 0).calls.isEmpty());
	}

	@Test
	public void positionFallsBackToModuleOrStays() {
		String[] uris = { "?module_code=pages", "?module_code=pages&position=x", "?module_code=pages&position=5" };
		// A missing position takes the module's 1; "x" cannot be parsed and 5 is past the last
		// page 2, so in both cases the pager stays on 0.
		int[] shown = { 1, 0, 0 };
		for (int i = 0; i < uris.length; i++) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PageAction.URI + uris[i]));
			PagesActivity screen = Robolectric.buildActivity(PagesActivity.class, intent).setup().get();
			assertEquals(uris[i], shown[i], screen.mPager.getCurrentItem());
		}
	}

	@Test
	public void oneContainerKeepsItsLayoutAcrossIntents() {
		Intent first = new Intent(Intent.ACTION_VIEW, Uri.parse(PageAction.URI + "?module_code=pages&position=2&back_to_module=home&module_extra=x"));
		ActivityController<OneParentActivity> controller = Robolectric.buildActivity(OneParentActivity.class, first).setup();
		OneParentActivity screen = controller.get();
		// The first intent adds one child, the PagesLayout's frame.
		assertEquals(1, screen.container.getChildCount());
		PagesLayout layout = (PagesLayout) screen.container.getChildAt(0).getTag();
		assertEquals("pages", layout.mModuleCode);
		assertEquals("x", layout.mModuleExtra);
		// Read through the class, so the back module is static and shared by every layout.
		assertEquals("home", BaseFragmentLayout.mBackToModule);
		assertEquals(2, layout.mPager.getCurrentItem());

		// A new intent reuses the layout: still one child with the same tag, the pager moves to 0,
		// page 2 is paused and page 0 is displayed.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(PageAction.URI + "?module_code=pages&position=0")));
		assertEquals(1, screen.container.getChildCount());
		assertSame(layout, screen.container.getChildAt(0).getTag());
		assertEquals(0, layout.mPager.getCurrentItem());
		assertTrue(page(layout.mAdapter, 2).calls.contains("pause"));
		Page home = page(layout.mAdapter, 0);
		assertTrue(home.calls.contains("display"));

		controller.pause().stop();
		// Pausing and stopping the activity reaches the page currently shown.
		assertTrue(home.calls.contains("stop"));
	}
}
