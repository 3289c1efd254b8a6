/*
 * Base for pager pages that are plain objects holding an activity and a view, not framework
 * fragments; every hook here is empty for subclasses to override.
 */
package com.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class BaseViewFragment {

	public Activity mActivity;
	public View view;
	
	public BaseViewFragment(Activity pActivity) {
		this.mActivity=pActivity;
	}
	
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
	public void onDestroy() {

	}

	public void onPause() {

	}

	/**
	 * 当检测到当前位置
	 * 
	 */
	public void onDisplay() {

	}
	
	
	public Activity getActivity() {
		return mActivity;
	}
	

	public void onStop() {

	}
	
	public View getContentView() {
		return view;
	}
	/**
	 * The pager adapter calls this on instantiate, on destroy and in isViewFromObject, so it has
	 * to return the same view each time.
	 */
	public View onCreateView() {
		return null;
	}
	
}
