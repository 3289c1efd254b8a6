/*
 * Gives a plain object the same pager-and-indicator page handling as the activity version, and the
 * hosting activity passes its lifecycle calls into it by hand. The constructor inflates the view
 * at once through the subclass's initView. Intent handling reads the module routing parameters
 * from the URI query first, so mModuleCode is already set when it is used to look up the default
 * page. onNewIntent then moves the pager to the page that was resolved.
 */
package com.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pridevik.AppLog;
import com.ui.router.ActionModule;
import com.ui.router.PageAction;
import com.viewpagerindicator.PageIndicator;

public abstract class BaseFragmentLayout {
	public Activity activity;
	public View parentView;
	public String mModuleCode;
	public String mModuleExtra = null;
	public String mFromModule;
	// 设置一个字段，当从该模块进行退出时，退回该模块指定的其他页面
	public static String mBackToModule;
	/**
	 * Stays 0 unless "from_index" parses as an integer.
	 */
	public int fromIndex;

	public int defaultPosition = 0;
	public ViewFragmentPageAdapter mAdapter;
	public PageIndicator mIndicator;
	public ViewPager mPager;

	/**
	 * initView runs here, before the subclass's field initialisers and constructor body, so it
	 * cannot depend on them. The view it returns is what getView hands out.
	 */
	public BaseFragmentLayout(Activity activity) {
		this.activity = activity;
		this.parentView = initView(LayoutInflater.from(this.activity));
	}


	public void onActivityResult(int requestCode, int resultCode, Intent data) {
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

	public void changePage(int position) {
		if (position < mAdapter.getCount()) {
			mIndicator.setCurrentItem(position);
			mPager.setCurrentItem(position);
		}

	}

	public void changePageByPosition() {
		AppLog.logWarn("BaseFragmentActivity.changePageByPosition()", "defaultPosition:" + defaultPosition);
		if (defaultPosition < mAdapter.getCount()) {
			mIndicator.setCurrentItem(defaultPosition);
			mPager.setCurrentItem(defaultPosition, true);
		}

	}

	public View getView() {
		return parentView;
	}

	public abstract View initView(LayoutInflater inflater);

	public void onCreate(Bundle savedInstanceState) {
	}

	/**
	 * readModuleParams runs first so that a module_code in the same URI decides which ActionModule
	 * supplies the fallback position. For example, "?module_code=X" with no position takes X's
	 * registered position, if X is registered.
	 */
	public void handleIntent(Intent intent) {

		readModuleParams(intent);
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

	/**
	 * Each field is overwritten only by a non-empty parameter, so values from an earlier intent
	 * survive when a later URI leaves them out. A from_index that does not parse is caught, and
	 * the previous value is kept.
	 */
	public void readModuleParams(Intent intent) {
		if (intent != null && intent.getData() != null) {
			Uri data = intent.getData();
			// 来自其他模块
			String fromModule = data.getQueryParameter("from_module");
			if (!TextUtils.isEmpty(fromModule)) {
				mFromModule = fromModule;
			}

			// 准备前往的模块
			String moduleCode = data.getQueryParameter("module_code");
			if (!TextUtils.isEmpty(moduleCode)) {
				mModuleCode = moduleCode;
			}

			// 返回父类模块（次模块）
			String backToModule = data.getQueryParameter("back_to_module");
			if (!TextUtils.isEmpty(backToModule)) {
				mBackToModule = backToModule;
			}

			// 跳转到其他模块的附加数据
			String moduleExtra = data.getQueryParameter("module_extra");
			if (!TextUtils.isEmpty(moduleExtra)) {
				mModuleExtra = moduleExtra;
			}

			// 来源页面的索引
			String fromModuleIndex = data.getQueryParameter("from_index");
			if (!TextUtils.isEmpty(fromModuleIndex)) {
				try {
					fromIndex = Integer.parseInt(fromModuleIndex);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

		}
	}



	public void onDestroy() {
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



	/**
	 * The intent is parsed before the jump so that the jump uses the newly resolved position.
	 */
	public void onNewIntent(Intent intent) {

		handleIntent(intent);
		changePageByPosition();

	}

	public void onPause() {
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

	public void onResume() {
		changePage();
	}

	public void onStop() {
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

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}



	public void initPageChange() {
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
				// The page being left, held in defaultPosition, gets onLeave before the new index
				// replaces it. Then onDisplay goes to the new page.
				if (defaultPosition != position) { // 离开该页面
					mAdapter.getItem(defaultPosition).onLeave();
				}
				defaultPosition = position;

				changePage();
			}
		});
	}
}
