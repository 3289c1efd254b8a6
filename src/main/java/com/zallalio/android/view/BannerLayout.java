/*
 * Builds and drives an ad banner carousel: a SwipeView of image pages with a row of indicator dots
 * and an optional description text. Callers construct it, call initView to inflate the layout and
 * find the flip and indicator views, attach getView, then feed ads through setAllBanners. That
 * call rebuilds the pages and starts auto-scrolling. SwipeView reports page changes through
 * onScreenSwitched, which updates the selected dot and text. A click opens the current page's ad
 * through Navigator and also marks manual handling, which stops auto-scrolling. recycle drops the
 * data and cancels pending scrolls.
 */
package com.zallalio.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.android.util.ImageLoaderFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zallalio.android.model.Ad;
import com.zallalio.android.util.Navigator;
import com.pridevik.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BannerLayout implements View.OnClickListener, SwipeView.OnScreenSwitchListener {

	private static final String TAG = BannerLayout.class.getSimpleName();
	/**
	 * Message what used for auto-scroll ticks; defaults to 0.
	 */
	int msgCode;
	long timeSpan = 5000;
	Handler autoScrollHandler;

	private LayoutInflater mInflater = null;
	/**
	 * Page views and indicator dots are kept index-aligned: entry i of each list belongs to the
	 * same ad.
	 */
	private List<ImageView> mBannerItemViewList = null;
	private List<ImageView> mCircleItemViewList = null;
	HashMap<String, Ad> mBannerAdDataMap = null;
	private ViewGroup mBannerParent = null;
	private View mBannerView = null;
	private TextView descTextView = null;
	private Context mContext = null;
	private Bitmap mDefaultBanner = null;
	SwipeView mFlipLayout = null; // 滑动空间
	/**
	 * Index of the page last shown. It is -1 until initCircle first runs and is the base for
	 * auto-scroll steps.
	 */
	int mCurrentScreen = -1;

	private DisplayImageOptions displayImageOptions = null;
	private int mBannerLayoutId;
	private int mBannerItemLayout;
	private int mIndicatorItemId;
	private int mFlipLayoutId;
	private int mIndicatorParentLayoutId;
	private LinearLayout mCircleLayout = null;
	private String mModuleCode;

	public BannerLayout(Context context, int bannerLayoutId, int bannerItemId,
			int indicatorItemId, int flipLayoutId, int indicatorParentLayoutId, String moduleCode) {
		displayImageOptions = ImageLoaderFactory
				.createOptions(com.zallalio.android.R.drawable.list_item_img_default);
		ImageLoaderFactory.initImageLoader(context);
		this.mContext = context;
		mBannerLayoutId = bannerLayoutId;
		mBannerItemLayout = bannerItemId;
		mIndicatorItemId = indicatorItemId;
		mFlipLayoutId = flipLayoutId;
		mIndicatorParentLayoutId = indicatorParentLayoutId;
		mInflater = LayoutInflater.from(context);
		mBannerItemViewList = new ArrayList<ImageView>();
		mCircleItemViewList = new ArrayList<ImageView>();
		mBannerAdDataMap = new HashMap<String, Ad>();
		mModuleCode = moduleCode;
	}

	/**
	 * Requires initView first, since mCircleLayout and mFlipLayout are assigned there.
	 */
	private void addBanner(Ad ad) {
		if (ad != null) {
			setVisibility(View.VISIBLE);
			// Keyed by picture URL, so ads sharing a URL still add a page but count once.
			// Auto-roll counts the pages themselves.
			mBannerAdDataMap.put(ad.getPic_url(), ad);

			ImageView itemView = (ImageView) mInflater.inflate(
					mBannerItemLayout, null);
			ImageView circleItemView = (ImageView) mInflater.inflate(
					mIndicatorItemId, null);
			mBannerItemViewList.add(itemView);
			mCircleItemViewList.add(circleItemView);
			mCircleLayout.addView(circleItemView);
			mFlipLayout.addView(itemView);
			mFlipLayout.setOnScreenSwitchListener(this);
			// The default bitmap shows until the image loader fills the page from the ad's URL.
			if (mDefaultBanner != null) {
				itemView.setImageBitmap(mDefaultBanner);
				itemView.setVisibility(View.VISIBLE);
			}

			ImageLoaderFactory.initImageLoader(mContext).displayImage(ad.getPic_url(), itemView,
					displayImageOptions);

			// The tag carries the ad to onClick and initCircle.
			itemView.setTag(ad);
			itemView.setOnClickListener(this);
			// Re-applies selection to the page SwipeView currently shows, so a newly added dot
			// starts unselected unless it is that page.
			initCircle(mFlipLayout.getCurrentScreen());

		}

	}

	/**
	 * Marks dot which as selected and the rest as unselected. For the selected dot, it shows the
	 * description of the ad on SwipeView's current page and reloads the image of page which.
	 */
	private void initCircle(int which) {
		mCurrentScreen = which;
		int count = mCircleItemViewList.size();
		for (int i = 0; i < count; i++) {
			ImageView imageView = mCircleItemViewList.get(i);
			if (imageView != null) {
				if (i == which) {
					imageView.setSelected(true);
					View flipItemView = mBannerItemViewList.get(mFlipLayout
							.getCurrentScreen());
					if (flipItemView != null) {
						// Errors in this block are printed and ignored, so the loop still updates
						// the remaining dots.
						try {
							ImageView itemView = mBannerItemViewList
									.get(which);
							Ad ad = (Ad) flipItemView.getTag();
							if (ad != null) {
								if (descTextView != null) {
									descTextView.setText(ad.getDesc());
								}
								ImageLoaderFactory.initImageLoader(mContext).displayImage(
										ad.getPic_url(), itemView,
										displayImageOptions);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				} else {
					imageView.setSelected(false);
				}
			}
		}
	}

	/**
	 * Also requires initView, as it empties the flip and indicator layouts.
	 */
	public void clear() {
		mBannerItemViewList.clear();
		mCircleItemViewList.clear();
		mBannerAdDataMap.clear();
		mCircleLayout.removeAllViews();
		mFlipLayout.removeAllViews();
		// Hidden again until addBanner receives the next non-null ad.
		setVisibility(View.GONE);
	}

	public void dispose() {

	}

	/**
	 * Null until initView succeeds.
	 */
	public ViewGroup getView() {
		return mBannerParent;
	}

	/**
	 * 初始化 Banner 视图
	 */
	public void initView() {
		mBannerView = mInflater.inflate(mBannerLayoutId, null);
		if (mBannerView != null) {
			mBannerParent = new LinearLayout(mContext);
			mBannerParent.setTag("banner_layout_view");
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			mBannerParent.addView(mBannerView, params);
			mFlipLayout = (SwipeView) mBannerView.findViewById(mFlipLayoutId);
			mCircleLayout = (LinearLayout) mBannerView
					.findViewById(mIndicatorParentLayoutId);
			// The description view is optional and is looked up by the tag "text"; when it is
			// null, description updates are skipped.
			descTextView = (TextView) mBannerView.findViewWithTag("text");
			// Starts hidden; addBanner shows it once an ad arrives.
			mBannerView.setVisibility(View.GONE);
			mFlipLayout.setOnClickListener(this);
		}
	}

	boolean hasManualHandle;

	public boolean isHasManualHandle() {
		return hasManualHandle;
	}

	@Override
	public void onClick(View v) {
		// Any click stops the auto-scroll loop, whose next tick sees this flag.
		hasManualHandle = true;

		View flipItemView = mBannerItemViewList.get(mFlipLayout
				.getCurrentScreen());
		System.out.println("BannerLayout.onClick()");
		Navigator.openAd(mContext, (Ad) flipItemView.getTag());
	}

	@Override
	public void onScreenSwitched(int screen, boolean manual) {
		// Swipes reported as manual stop auto-scrolling; programmatic ones keep it running.
		hasManualHandle = manual;
		AppLog.logInfo(TAG, "onScreenSwitched");
		initCircle(screen);
	}

	/**
	 * Unlike clear, leaves the inflated views attached to their layouts and only empties the lists
	 * and map.
	 */
	public void recycle() {

		mBannerParent = null;
		if (autoScrollHandler != null) {
			if (autoScrollHandler.hasMessages(msgCode)) {
				autoScrollHandler.removeMessages(msgCode);
				autoScrollHandler = null;
			}
		}
		mBannerAdDataMap.clear();
		mBannerItemViewList.clear();
		mCircleItemViewList.clear();

		System.gc();
	}

	/**
	 * Null entries in ads are skipped. An empty or null list leaves the banner hidden and
	 * auto-scroll off.
	 */
	public void setAllBanners(List<Ad> ads) {
		clear();
		if (ads != null) {
			for (Ad banner : ads) {
				if (banner != null) {
					addBanner(banner);
				}
			}
		}
		// 设置完即开始5秒自动轮播
		autoRoll();
	}

	public void setDefaultBanner(Bitmap bitmap) {
		mDefaultBanner = bitmap;
	}

	public void setHasManualHandle(boolean hasManualHandle) {
		this.hasManualHandle = hasManualHandle;
	}

	/**
	 * Clears the manual flag and cancels any pending scroll. It then starts a 5,000 ms loop, but
	 * only when there are at least two pages. Each step advances mCurrentScreen
	 * modulo the page count: with 3 banners, 0→1→2→0. A swipe or click that sets hasManualHandle
	 * ends the loop until autoRoll is called again.
	 */
	public void autoRoll() {
		hasManualHandle = false;
		if (autoScrollHandler != null) {
			if (autoScrollHandler.hasMessages(msgCode)) {
				autoScrollHandler.removeMessages(msgCode);
				autoScrollHandler = null;
			}
		}
		if (mBannerItemViewList.size() >= 2) {
			// The Handler binds to the looper of the thread that calls autoRoll, which is where
			// the page moves then run.
			autoScrollHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == msgCode) {
						if (!hasManualHandle) {
							mCurrentScreen = (mCurrentScreen + 1)
									% mBannerItemViewList.size();
							mFlipLayout.setCurrentScreen(mCurrentScreen, true,
									hasManualHandle);
							if (autoScrollHandler != null) {
								Message message = autoScrollHandler
										.obtainMessage(msgCode);
								// Each tick schedules only the next one, keeping a single chain of
								// pending messages.
								sendMessageDelayed(message,
										timeSpan);
							}
						}
					}
				}
			};
			Message message = autoScrollHandler.obtainMessage(msgCode);
			autoScrollHandler.sendMessageDelayed(message, timeSpan);
		}
	}

	/**
	 * Acts on the inflated banner view, not on the wrapper from getView, and does nothing before
	 * initView.
	 */
	public void setVisibility(int visibility) {
		if (mBannerView != null) {
			mBannerView.setVisibility(visibility);
		}
	}
}
