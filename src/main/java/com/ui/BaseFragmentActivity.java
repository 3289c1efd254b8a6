/*
 * Runs a ViewPager of BaseFragment pages inside an activity and passes the activity's lifecycle
 * events and results on to the page being shown. defaultPosition has two jobs. handleIntent fills
 * it from a "position" URI query value or from the module's registered ActionModule, and
 * changePageByPosition jumps there. After that, the page-change listener overwrites it with each
 * newly selected index. Subclasses set mAdapter, mIndicator and mPager and call initPageChange
 * before any paging events arrive.
 */
package com.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.pridevik.AppLog;
import com.ui.router.ActionModule;
import com.ui.router.PageAction;
import com.viewpagerindicator.PageIndicator;

public class BaseFragmentActivity extends BaseActivity {
	/**
	 * Holds the page to open at first, then the currently selected page once initPageChange's
	 * listener is running. A value at or above the adapter's count makes the jump methods do
	 * nothing.
	 */
	public int defaultPosition = 0;
	protected ViewFragmentPageAdapter mAdapter;
	protected PageIndicator mIndicator;
	protected ViewPager mPager;


	/**
	 * Only the page currently shown gets the result; the other pages in the adapter never see it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mAdapter != null && mPager != null) {
			// 当前页面的fragment
			int currentItem = mPager.getCurrentItem();
			if (mAdapter != null) {
				mAdapter.getItem(currentItem).onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	public void changePage() {
		if (mAdapter != null && mPager != null) {
			// 当前页面的fragment
			int currentItem = mPager.getCurrentItem();
			if (mAdapter != null) {
				mAdapter.getItem(currentItem).onDisplay();
			}
		}
	}

	/**
	 * Positions at or beyond the page count are ignored. The indicator moves together with the
	 * pager so both show the same page.
	 */
	public void changePage(int position) {
		if (position < mAdapter.getCount()) {
			mIndicator.setCurrentItem(position);
			mPager.setCurrentItem(position);
		}

	}

	/**
	 * Scrolls with animation to defaultPosition. With three pages, 2 shows the last one, while 3
	 * leaves the pager where it is.
	 */
	public void changePageByPosition() {
		AppLog.logWarn("BaseFragmentActivity.changePageByPosition()", "defaultPosition:" + defaultPosition);
		if (defaultPosition < mAdapter.getCount()) {
			mIndicator.setCurrentItem(defaultPosition);
			mPager.setCurrentItem(defaultPosition, true);
		}

	}

	@Override
	public void dispose() {
	}

	/**
	 * An explicit "position" query value wins, and the module's registered position is used only
	 * when that value is absent or empty. A non-numeric value is caught and printed, and
	 * defaultPosition keeps its old value.
	 */
	@Override
	public void handleIntent(Intent intent) {
		super.handleIntent(intent);
		if (intent != null && intent.getData() != null) {
			Uri data = intent.getData();
			try {
				String position = data.getQueryParameter("position");
				if (!TextUtils.isEmpty(position)) {
					defaultPosition = Integer.parseInt(position);
				} else {
					ActionModule actionModule = PageAction.getActionModule(mModuleCode);
					if (actionModule != null) {
						defaultPosition = actionModule.position;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected void initPageChange() {
		mPager.setTag("viewpager");
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// At this point defaultPosition still holds the page being left. Moving from page
				// 0 to page 2 therefore calls onLeave on page 0, then onDisplay on page 2.
				if (defaultPosition != position) { // 离开该页面
					mAdapter.getItem(defaultPosition).onLeave();
				}
				defaultPosition = position;

				changePage();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mAdapter != null && mPager != null) {
			// 当前页面的fragment
			int currentItem = mPager.getCurrentItem();
			if (mAdapter != null) {
				BaseFragment fragment = mAdapter.getItem(currentItem);
				if (fragment != null)
					fragment.onDestroy();
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		changePageByPosition();

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mAdapter != null && mPager != null) {
			// 当前页面的fragment
			int currentItem = mPager.getCurrentItem();
			if (mAdapter != null) {
				BaseFragment fragment = mAdapter.getItem(currentItem);
				if (fragment != null)
					fragment.onPause();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		changePage();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mAdapter != null && mPager != null) {
			// 当前页面的fragment
			int currentItem = mPager.getCurrentItem();
			if (mAdapter != null) {
				BaseFragment fragment = mAdapter.getItem(currentItem);
				if (fragment != null)
					fragment.onStop();
			}
		}
	}
}
