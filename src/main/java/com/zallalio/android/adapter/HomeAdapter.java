/*
 * Shows each Ad's title and description, both parsed as HTML, plus its picture, and gives the row
 * button a listener bound to that Ad. bindEvent then passes the position and count to loadMore, so
 * paging follows the rows being bound.
 */
package com.zallalio.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.ui.AndBaseHolderAdapter;
import com.ui.BaseViewHolder;
import com.ui.LoadResourceListener;
import com.zallalio.android.R;
import com.zallalio.android.holder.HomeViewHolder;
import com.zallalio.android.model.Ad;

/**
 * 首页列表adapter
 */
public final class HomeAdapter extends
		AndBaseHolderAdapter<Ad> {

	/**
	 * The home screen that creates this adapter is also the listener that loads its next page.
	 */
	public HomeAdapter(Context mContext, String currentParams) {
		// When the context is not a LoadResourceListener, the base adapter gets null as its
		// listener.
		super(mContext, mContext instanceof LoadResourceListener ? (LoadResourceListener) mContext
				: null, currentParams);
	}

	@Override
	public final void bindData(int position, View convertView, ViewGroup parent) {

		Ad ad = getItem(position);
		if (ad != null) {
			HomeViewHolder holder = (HomeViewHolder) convertView.getTag();

			if (holder != null) {
				// Html.fromHtml turns markup in the title and description into styled text, so
				// tags show as formatting rather than as literal text.
				holder.titleTextView.setText(Html.fromHtml(ad.getTitle()));
				holder.descTextView.setText(Html.fromHtml(ad.getDesc()));
				displayImage(ad.getPic_url(), holder.picImageView);
			}
		}

	}

	@Override
	public final void bindEvent(int position, View convertView, ViewGroup parent) {
		HomeViewHolder holder = (HomeViewHolder) convertView.getTag();
		Ad ad = getItem(position);
		if (holder != null && ad != null) {
			// 行内按钮打开该行的广告
			holder.actionBtn.setOnClickListener(new AdActionClickListener(this, ad));

			// Skipped when the holder or the ad is null.
			loadMore(position, getCount(), listener);
		}
	}

	@Override
	public final BaseViewHolder getViewHolder() {
		return new HomeViewHolder();
	}

	@Override
	public final int getItemLayoutId() {
		return R.layout.list_item_home;
	}

	@Override
	public final int getDefaultPicResId() {
		return R.drawable.ic_launcher;
	}

}
