/*
 * A BaseViewFragment built from an Activity, adding an empty onLeave hook for subclasses.
 */
package com.ui;

import android.app.Activity;

/**
 * ViewPager中的一页，离开该页时会收到onLeave
 */
public class BaseFragment extends BaseViewFragment {

	public BaseFragment(Activity pActivity) {
		super(pActivity);
	}

	/**
	 * 离开该页面
	 */
	public void onLeave() {
	}
}
