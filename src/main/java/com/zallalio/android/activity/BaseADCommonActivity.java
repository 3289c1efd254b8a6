/*
 * Base for ad-launched screens that load their data over the network. onCreate picks up the "ad"
 * extra, and setContentView binds the shared header views each time a layout is set. The loading,
 * error and reload views are switched on and off as the network base class reports progress.
 * loadData checks connectivity first and shows the error layout instead of calling the base load
 * when the device is offline. Analytics pause and resume calls follow the activity lifecycle.
 */
package com.zallalio.android.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.net.NetworkUtils;
import com.task.TaskInfo;
import com.ui.BaseNetworkCommonActivity;
import com.ui.LoadResourceListener;
import com.umeng.analytics.MobclickAgent;
import com.zallalio.android.R;
import com.zallalio.android.model.Ad;

/**
 * 广告点击基类
 */
public abstract class BaseADCommonActivity<F> extends
		BaseNetworkCommonActivity<F> implements LoadResourceListener {

	public ViewGroup adContainer = null;//container
	public Ad adData = null;//广告点击数据对象
	public TextView headerTextView = null;
	public ImageView leftImageView = null;
	/**
	 * titleView and the other header fields stay null until setContentView runs, and any field
	 * whose id is missing from the layout also stays null.
	 */
	public TextView titleView = null;
	public View headerView = null;
	public TextView rightTextView = null;
	public ImageView rightImageView = null;
	public View leftView = null;
	public View rightView = null;
	
	/**
	 * Looked up lazily on the first addLoadingLayout call and then reused. removeLoadingLayout
	 * reads it without doing its own lookup.
	 */
	private ImageView loadingImageView = null;
	
	@Override
	public void addErrorLayout(TaskInfo taskInfo) {

		// The error state keeps the loading container shown but hides its spinner image, and the
		// error view takes its place.
		View loadingContainer = findViewById(R.id.loadingContainer);
		if (loadingContainer != null) {
			loadingContainer.setVisibility(View.VISIBLE);
		}
		
		View loadingView = findViewById(R.id.loadingImage);
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
		
		View errorView = findViewById(R.id.errorView);
		if (errorView != null) {
			errorView.setVisibility(View.VISIBLE);
			TextView errorTextView = (TextView) errorView
					.findViewById(R.id.errorTextView);
			if (errorTextView != null) {
				// Only code 4 picks the network message. A null taskInfo, as passed by
				// noDataError, or any other code picks the generic message.
				if (taskInfo != null && taskInfo.code == 4) {
					errorTextView.setText(R.string.network_error_msg);
				} else {
					errorTextView.setText(R.string.something_error_msg);
				}
			}
			
			// 重新加载数据
			View reloadButton = errorView
					.findViewById(R.id.reloadButton);
			if (reloadButton != null) {
				reloadButton
						.setOnClickListener(new BaseActivityLoadDataClickListener(this));
			}
		}

	}

	@Override
	public void addLoadingLayout() {
		View loadingContainer = findViewById(R.id.loadingContainer);
		if (loadingContainer != null) {
			loadingContainer.setVisibility(View.VISIBLE);
		}

		View loadingView = findViewById(R.id.loadingImage);
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
		
		if (loadingImageView == null) {
			loadingImageView = ((ImageView) findViewById(R.id.loadingProgressImage));	
		}
		// The spinner's background is cast to AnimationDrawable and started, so
		// loadingProgressImage must have an animation background or the cast fails.
		AnimationDrawable anim = (AnimationDrawable) loadingImageView
				.getBackground();
		anim.start();

		View errorView = findViewById(R.id.errorView);
		if (errorView != null) {
			errorView.setVisibility(View.GONE);
		}

	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void loadData() {
		// When the device is offline the load never starts, and the error layout with its reload
		// button is shown at once.
		if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
			this.addErrorLayout(new TaskInfo());
		} else {
			super.loadData();
		}
	}

	@Override
	public void noDataError() {
		addErrorLayout(null);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent() != null && getIntent().getExtras() != null) {
			// Stays null when the intent has no extras, and the ad title is then not applied in
			// setContentView.
			adData = (Ad) getIntent().getExtras().get("ad");
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void removeLoadingLayout() {
		View loadingContainer = findViewById(R.id.loadingContainer);
		if (loadingContainer != null) {
			loadingContainer.setVisibility(View.GONE);
		}

		AnimationDrawable anim = (AnimationDrawable) loadingImageView
				.getBackground();
		if (anim.isRunning()) {
			anim.stop();
		}
	}
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each call rebinds every header field from the new layout and attaches fresh listeners to
		// the left and right containers.
		this.headerTextView = (TextView) findViewById(R.id.header);
		this.titleView = (TextView) findViewById(R.id.title);
		this.rightTextView = (TextView) findViewById(R.id.rightTitlebtn);
		this.headerView = findViewById(R.id.headerContainer);
		this.leftImageView = (ImageView) findViewById(R.id.leftbtn);
		this.rightImageView = (ImageView) findViewById(R.id.rightbtn);
		this.leftView = findViewById(R.id.leftContainer);
		this.rightView = findViewById(R.id.rightContainer);
		
		if (this.leftView != null) {
			this.leftView.setOnClickListener(new BaseADCommonFinishListener(this));
		}

        // adData comes from onCreate, so this title is applied only when setContentView runs after
        // super.onCreate. A later setText in a subclass, as in initView, replaces it.
        if (titleView != null && adData != null && adData.getTitle() != null) {
            titleView.setText(Html.fromHtml(adData.getTitle()));
        }

		if (this.rightView != null) {
			this.rightView.setOnClickListener(new BaseADCommonClickListener(
					this));
		}
	}
}
