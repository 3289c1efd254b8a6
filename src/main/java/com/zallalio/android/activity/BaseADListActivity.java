/*
 * Base for ad-launched list screens that load pages of data from the network into a ListView, with
 * an optional banner slider. It treats a first load differently from later loads: a first load
 * uses the full-screen loading and error views. When rows are already shown, a footer row marks
 * loading and a toast reports a failure. onCreate reads the "ad" extra, setContentView binds the
 * header views and then the list, and loadData checks connectivity before handing off to the
 * network base class.
 */
package com.zallalio.android.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.net.NetworkUtils;
import com.task.TaskInfo;
import com.ui.AndBaseAdapter;
import com.ui.BaseNetworkListActivity;
import com.ui.LoadResourceListener;
import com.umeng.analytics.MobclickAgent;
import com.zallalio.android.R;
import com.zallalio.android.model.Ad;
import com.zallalio.android.util.UiUtils;
import com.zallalio.android.view.BannerLayout;

import java.util.List;

public abstract class BaseADListActivity<T, F> extends
		BaseNetworkListActivity<T, F> implements LoadResourceListener {

	/**
	 * Not assigned in this class. setBanners only acts on it when it is non-null.
	 */
	public ViewGroup bannerContainer = null;
	protected ListView listView = null;
	public BannerLayout bannerLayout;//banner view
	public Ad adData = null;
    public TextView headerTextView = null;
    public ImageView leftImageView = null;
    public TextView titleView = null;
    public View headerView = null;
    public TextView rightTextView = null;
    public ImageView rightImageView = null;
    public View leftView = null;
    public View rightView = null;
	/**
	 * Whether this adapter is empty decides, in the error and loading methods, if the list footer
	 * or the full-screen views show the state.
	 */
	public AndBaseAdapter<T> listAdapter;

    private ImageView loadingImageView = null;
    /**
     * Inflated on first need and then reused for each later loading footer.
     */
    public View footerView = null;

	/**
	 * Creates bannerLayout from the slide container, item and indicator layouts and ids, tagged
	 * "banner". It sets ad_default as the default image and then calls initView. Until this runs,
	 * setBanners passes no banners on.
	 */
	public final void initBanner() {
		bannerLayout = new BannerLayout(getActivity(),
				R.layout.view_home_slide_container,
				R.layout.fragment_imageslide, R.layout.view_banner_indicator,
				R.id.mPageControlItemContainer, R.id.mSlideShowView,
				"banner");
		bannerLayout.setDefaultBanner(BitmapFactory.decodeResource(getResources(),R.drawable.ad_default));
		bannerLayout.initView();
	}

	public void setBanners(List<Ad> banners) {
		// The container is revealed even when banners is null or empty, but the slider only
		// receives a non-empty list.
		if (bannerContainer != null) {
			if (bannerContainer.getVisibility() == View.GONE) {
				bannerContainer.setVisibility(View.VISIBLE);
			}
		}

		if (bannerLayout != null && banners != null && !banners.isEmpty()) {
			bannerLayout.setAllBanners(banners);
		}
	}

	@Override
	public void addErrorLayout(TaskInfo taskInfo) {
		// When rows are already on screen, a failure only shows a toast and leaves the list in
		// place. Otherwise the code falls through to the full-screen error view.
		if (listView != null && listAdapter != null && !listAdapter.isEmpty()) {
			UiUtils.showToast(getActivity(),
					R.string.network_is_bad_msg);
		} else {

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
					// Code 4 picks the network message. A null taskInfo from noDataError, or any
					// other code, picks the generic message.
					if (taskInfo != null && taskInfo.code == 4) {
						errorTextView.setText(R.string.network_error_msg);
					} else {
						errorTextView.setText(R.string.something_error_msg);
					}
				}

				// 重新加载数据
				View reloadButton = errorView.findViewById(R.id.reloadButton);
				// Each error attaches a fresh reload listener, which replaces the one set before.
				if (reloadButton != null) {
					reloadButton
							.setOnClickListener(new BaseADListReloadListener(
									this));
				}
			}
		}

	}

	@Override
	public void addLoadingLayout() {
	    // A later page adds the footer row instead of covering the list. removeLoadingLayout takes
	    // it off under the same non-empty check.
	    if (listView != null && listAdapter != null
                    && !listAdapter.isEmpty()) {
                if (footerView == null) {
                    footerView = this.getLayoutInflater().inflate(
                            R.layout.list_loading_view, null);
                }
                listView.addFooterView(footerView);
        } else {
            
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
            // loadingProgressImage's background must be an AnimationDrawable or this cast fails.
            AnimationDrawable anim = (AnimationDrawable) loadingImageView
                    .getBackground();
            anim.start();
    
            View errorView = findViewById(R.id.errorView);
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
        }
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void loadData() {
		// When offline, super.loadData is skipped and addErrorLayout runs right away. For a list
		// that already has rows, this means only the toast.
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
			// Must be set before setContentView runs for its title to be applied there.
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
		 // The footer is removed only while the adapter still has rows, the same case in which
		 // addLoadingLayout added it.
		 if (listView != null
                 && listAdapter != null && !listAdapter.isEmpty()) {
		     if (this.footerView != null) {
		         listView.removeFooterView(footerView);
		     }
        }
	    
		// The full-screen container is hidden in both cases. The spinner is looked up here too if
		// no loading layout has been shown yet.
		View loadingContainer = findViewById(R.id.loadingContainer);
		if (loadingContainer != null) {
			loadingContainer.setVisibility(View.GONE);
		}
		
        if (loadingImageView == null) {
            loadingImageView = ((ImageView) findViewById(R.id.loadingProgressImage));  
        }
		AnimationDrawable anim = (AnimationDrawable) loadingImageView
				.getBackground();
		// Stopping only a running animation allows this to be called after a footer-only load,
		// when the spinner was not started.
		if (anim.isRunning()) {
			anim.stop();
		}
	}
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.titleView = (TextView) findViewById(R.id.title);
		this.headerTextView = (TextView) findViewById(R.id.header);
        this.rightTextView = (TextView) findViewById(R.id.rightTitlebtn);
		this.headerView = findViewById(R.id.headerContainer);
        this.leftImageView = (ImageView) findViewById(R.id.leftbtn);
        this.rightImageView = (ImageView) findViewById(R.id.rightbtn);
        this.leftView = findViewById(R.id.leftContainer);
        this.rightView = findViewById(R.id.rightContainer);
        if (this.leftView != null) {
            this.leftView.setOnClickListener(new BaseADListCloseListener(this));
        }
        // The ad title is rendered as HTML, so any markup in it is interpreted rather than shown
        // as text.
        if (titleView != null && adData != null && adData.getTitle() != null) {
            titleView.setText(Html.fromHtml(adData.getTitle()));
        }
        if (rightView != null) {
            this.rightView.setOnClickListener(new BaseADListClickListener(
                    this));
        }
		
		// listView is assigned last. It is null while the header listeners are attached, and stays
		// null if the layout lacks R.id.common_listview.
		listView = (ListView) findViewById(R.id.common_listview);
	}
}
