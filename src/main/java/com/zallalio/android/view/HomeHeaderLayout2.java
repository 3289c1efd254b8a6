/*
 * Builds the home list header from view_home_header, plus a BannerLayout placed in its banner
 * container; the add methods then fill each section from an Ad list. addList does the section
 * work: it shows the title and container, clears old cells and rebuilds rows of equal-width cells
 * from HomeFirstPositionNavAdapter item views, each cell opening its ad through Navigator.
 */
package com.zallalio.android.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zallalio.android.R;
import com.zallalio.android.adapter.HomeFirstPositionNavAdapter;
import com.zallalio.android.model.Ad;
import com.zallalio.android.util.Navigator;

import java.util.List;

/**
 * 首页列表头: banners, then the nav, recommend and hot ads in rows of cells, then the shop title.
 * Each list replaces its section when it brings items and is ignored when null or empty.
 */
public class HomeHeaderLayout2 extends LinearLayout {

	private BannerLayout bannerLayout = null;
	private LinearLayout navLayout = null;
	private View recommendTitleView = null;
	private LinearLayout recommendLayout = null;
	private View hotTitleView = null;
	private LinearLayout hotLayout = null;
	private View shopTitleView = null;

	public HomeHeaderLayout2(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// attachToRoot true makes the inflated views children of this layout, so the findViewById
		// calls below find them.
		LayoutInflater.from(context).inflate(R.layout.view_home_header, this, true);
		navLayout = (LinearLayout) findViewById(R.id.home_header_nav_layout);
		recommendTitleView = findViewById(R.id.home_header_recommend_title);
		recommendLayout = (LinearLayout) findViewById(R.id.home_header_recommend_layout);
		hotTitleView = findViewById(R.id.home_header_hot_title);
		hotLayout = (LinearLayout) findViewById(R.id.home_header_hot_layout);
		shopTitleView = findViewById(R.id.home_header_shop_title);

		bannerLayout = new BannerLayout(context,
				R.layout.view_home_slide_container,
				R.layout.fragment_imageslide, R.layout.view_banner_indicator,
				R.id.mPageControlItemContainer, R.id.mSlideShowView,
				"banner");
		bannerLayout.setDefaultBanner(BitmapFactory.decodeResource(getResources(), R.drawable.ad_default));
		bannerLayout.initView();
		((ViewGroup) findViewById(R.id.home_header_banner_container)).addView(bannerLayout.getView());
	}

	public void addAds(List<Ad> ads) {
		if (ads != null && !ads.isEmpty()) {
			bannerLayout.setAllBanners(ads);
		}
	}

	public void addNavList(List<Ad> ads) {
		// The nav section has no title view, so null is passed, and it puts four cells in a row;
		// recommend and hot use two.
		addList(null, navLayout, ads, 4);
	}

	public void addRecommendList(List<Ad> ads) {
		addList(recommendTitleView, recommendLayout, ads, 2);
	}

	public void addHotList(List<Ad> ads) {
		addList(hotTitleView, hotLayout, ads, 2);
	}

	public void showShopTitleView() {
		// The shop title is only ever made visible; nothing here hides it again.
		shopTitleView.setVisibility(VISIBLE);
	}

	/**
	 * Lays the ads out in rows of columns cells (HomeFirstPositionNavAdapter's item views); a cell
	 * opens its ad.
	 */
	private void addList(View titleView, LinearLayout layout, List<Ad> ads, int columns) {
		if (ads == null || ads.isEmpty()) {
			return;
		}
		if (titleView != null) {
			titleView.setVisibility(VISIBLE);
		}
		layout.setVisibility(VISIBLE);
		// Clearing first means a second call replaces the section instead of appending to it.
		layout.removeAllViews();
		// The adapter serves only to create the cell views; it is never set on a list.
		HomeFirstPositionNavAdapter adapter = new HomeFirstPositionNavAdapter(getContext(), "");
		adapter.addAll(ads);
		LinearLayout row = null;
		for (int i = 0; i < adapter.getCount(); i++) {
			// A new row starts at every multiple of columns; e.g. 5 ads in 2 columns start rows at
			// 0, 2 and 4, and the last row holds a single cell.
			if (i % columns == 0) {
				row = new LinearLayout(getContext());
				// With weightSum equal to columns and each cell at weight 1 and width 0, every
				// cell takes 1/columns of the width, so a short last row leaves empty space rather
				// than stretching its cells.
				row.setWeightSum(columns);
				layout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			// The ad is captured per iteration, so each cell opens its own ad.
			final Ad ad = adapter.getItem(i);
			// A null convertView makes the adapter build a new view for every cell.
			View cell = adapter.getView(i, null, row);
			cell.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Navigator.openAd(getContext(), ad);
				}
			});
			row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
