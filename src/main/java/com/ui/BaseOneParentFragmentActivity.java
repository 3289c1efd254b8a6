/*
 * Shows one BaseFragmentLayout at a time in a container. Layouts are built by reflection from the
 * parent class and cached by slot index. A switch pauses the layout shown before, resumes the
 * cached layout (or creates one and calls onCreate and onResume), and puts its view into the
 * container. An intent with a URI always goes to slot 0 and is passed to that layout's
 * onNewIntent.
 */
package com.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class BaseOneParentFragmentActivity extends BaseActivity {
	public abstract View getCustomContentView();

	// 来到这个页面的首页面，也就是主页面
	public abstract Class getParentFragmentClass();

	// 承载页面内容的容器
	public abstract ViewGroup getReplaceContentViewGroup();

	/**
	 * The class needs a public constructor that takes an Activity, because getFragment creates
	 * instances that way.
	 */
	private Class fragmentClass = null;
	/**
	 * Keys are the slot index as a string, for example "0".
	 */
	private HashMap<String, BaseFragmentLayout> layoutMap = new HashMap<String, BaseFragmentLayout>();
	private ViewGroup replaceContentViewGroup = null;
	private BaseFragmentLayout oldBaseFragmentLayout = null;

	private void changeFragment(int i, Intent intent) {
		BaseFragmentLayout mapFragmentLayout = getFragment(i);

		if (mapFragmentLayout != null) {
			replaceContentViewGroup.removeAllViews();
			System.out.println("BaseOneParentFragmentActivity.getFragment() " + mapFragmentLayout);
			replaceContentViewGroup.addView(mapFragmentLayout.getView());
			if (intent != null) {
				mapFragmentLayout.onNewIntent(intent);
			}
		}
	}

	/**
	 * Returns null and caches nothing when no class is set. If construction throws, null is stored
	 * for the slot, and the next call tries again. Choosing the slot already shown pauses and then
	 * resumes the same layout.
	 */
	private BaseFragmentLayout getFragment(int i) { // i表示被替换的父容器的位置
		BaseFragmentLayout baseFragmentLayout = layoutMap.get("" + i);
		if (oldBaseFragmentLayout != null) {
			oldBaseFragmentLayout.onPause();
		}
		if (baseFragmentLayout == null) {
			try {
				if (fragmentClass == null) {
					return null;
				}
				System.out.println("BaseOneParentFragmentActivity.getFragment() " + fragmentClass);
				BaseFragmentLayout newLayout = (BaseFragmentLayout) fragmentClass.getConstructor(Activity.class).newInstance(BaseOneParentFragmentActivity.this);

				newLayout.onCreate(null);
				newLayout.onResume();
				baseFragmentLayout = newLayout;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			baseFragmentLayout.onResume();
		}
		layoutMap.put("" + i, baseFragmentLayout);
		oldBaseFragmentLayout = baseFragmentLayout;
		System.out.println("BaseOneParentFragmentActivity.getFragment() " + oldBaseFragmentLayout);
		return baseFragmentLayout;
	}

	private void switchActivity(Intent intent) {
		if (intent != null) {
			changeFragment(0, intent);
		}
	}

	private void switchView(int position) {
		changeFragment(position, null);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initView() {
		fragmentClass = getParentFragmentClass();
		replaceContentViewGroup = getReplaceContentViewGroup();
		if (getIntent() != null && getIntent().getData() != null) {
			switchActivity(getIntent());
		} else {
			changeFragment(0, null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The content view is set before initView, which asks the subclass for the container.
		setContentView(getCustomContentView());
		initView();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null && intent.getData() != null) {
			switchActivity(intent);
		} else {
			changeFragment(0, null);
		}
	}

	@Override
	public void onStop() {
		// Only the layout shown last is stopped.
		super.onStop();
		if (oldBaseFragmentLayout != null)
			oldBaseFragmentLayout.onStop();
	}
}
