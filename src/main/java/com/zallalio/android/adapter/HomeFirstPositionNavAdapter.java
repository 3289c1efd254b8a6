/*
 * Adapter for the first home-screen row of ad navigation items, each showing an image and an
 * HTML-rendered title. getViewHolder and getItemLayoutId give the base class the holder and the
 * item layout. bindData reads the holder back from the row's tag and skips a row whose item or tag
 * is null. bindEvent is empty, so items get no click handling, and the constructor passes null as
 * the load listener.
 */
package com.zallalio.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.ui.AndBaseHolderAdapter;
import com.ui.BaseViewHolder;
import com.zallalio.android.R;
import com.zallalio.android.holder.HomeFirstPositionNavItemHolder;
import com.zallalio.android.model.Ad;

/**
 * 首页第一屏Adapter
 */
public final class HomeFirstPositionNavAdapter extends
		AndBaseHolderAdapter<Ad> {

	public HomeFirstPositionNavAdapter(Context mContext, String currentParams) {
		super(mContext, null, currentParams);
	}

	@Override
	public final void bindData(int position, View convertView, ViewGroup parent) {

		Ad ad = getItem(position);
		if (ad != null) {
			HomeFirstPositionNavItemHolder holder = (HomeFirstPositionNavItemHolder) convertView
					.getTag();

			if (holder != null) {
                displayImage(ad.getPic_url(), holder.iv);
				holder.tv.setText(Html.fromHtml(ad.getTitle()));
			}
		}

	}

	@Override
	public final void bindEvent(int position, View convertView, ViewGroup parent) {

	}

	@Override
	public final BaseViewHolder getViewHolder() {
		return new HomeFirstPositionNavItemHolder();
	}

	@Override
	public final int getItemLayoutId() {
		return R.layout.list_item_home_first_position_nav;
	}

	@Override
	public final int getDefaultPicResId() {
		return R.drawable.ic_launcher;
	}

}
