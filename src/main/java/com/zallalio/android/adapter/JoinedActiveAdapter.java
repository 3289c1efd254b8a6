/*
 * Lists the actives the user joined. bindData shows the linked Ad's title, description and picture
 * and enables the button by exchange state, and bindEvent makes that button post an ActiveItem.
 * The base adapter gets no listener and bindEvent never calls loadMore, so this list does no
 * paging.
 */
package com.zallalio.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.ui.AndBaseHolderAdapter;
import com.ui.BaseViewHolder;
import com.zallalio.android.R;
import com.zallalio.android.dao.ActiveDao;
import com.zallalio.android.event.ActiveItem;
import com.zallalio.android.holder.JoinedActiveViewHolder;
import com.zallalio.android.model.Ad;
import com.zallalio.android.model.JoinedActive;

import de.greenrobot.event.EventBus;

/**
 * 我的活动adapter. A row's button posts its ActiveItem on the EventBus; the button is off once the
 * active is exchanged (is_exchange 1 means not yet exchanged, as ApplyActiveBiz stores it).
 */
public final class JoinedActiveAdapter extends
		AndBaseHolderAdapter<JoinedActive> {

	public JoinedActiveAdapter(Context mContext, String currentParams) {
		super(mContext, null, currentParams);
	}

	/**
	 * 上报成功后，标记该广告对应的活动为已兑换并存入数据库
	 */
	public final void markPosted(int adId) {
		// Every row with a matching ad id is updated, not only the first; e.g. markPosted(12) sets
		// is_exchange to 0 on each active whose ad id is 12 and saves each one.
		for (int i = 0; i < getCount(); i++) {
			JoinedActive joinedActive = getItem(i);
			if (joinedActive != null && joinedActive.getAd_id() == adId) {
				joinedActive.setIs_exchange(0);
				ActiveDao.getInstance(getContext());
				joinedActive.save();
			}
		}
		// The rebind runs bindData again, which re-reads isExchange and so turns off the buttons
		// of the changed rows.
		notifyDataSetChanged();
	}

	@Override
	public final void bindData(int position, View convertView, ViewGroup parent) {

		JoinedActive joinedActive = getItem(position);
		JoinedActiveViewHolder holder = (JoinedActiveViewHolder) convertView.getTag();
		if (joinedActive != null && holder != null) {
			Ad ad = joinedActive.getAd();
			// A missing Ad leaves the text and image views as the recycled row had them, but the
			// button state below is still set.
			if (ad != null) {
				holder.titleTextView.setText(Html.fromHtml(ad.getTitle()));
				holder.descTextView.setText(Html.fromHtml(ad.getDesc()));
				displayImage(ad.getPic_url(), holder.picImageView);
			}
			holder.actionBtn.setEnabled(!joinedActive.isExchange());
		}

	}

	@Override
	public final void bindEvent(int position, View convertView, ViewGroup parent) {
		JoinedActiveViewHolder holder = (JoinedActiveViewHolder) convertView.getTag();
		final JoinedActive joinedActive = getItem(position);
		if (holder != null && joinedActive != null) {
			holder.actionBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each click wraps the captured row item in a new ActiveItem.
					EventBus.getDefault().post(new ActiveItem(joinedActive));
				}
			});
		}
	}

	@Override
	public final BaseViewHolder getViewHolder() {
		return new JoinedActiveViewHolder();
	}

	@Override
	public final int getItemLayoutId() {
		return R.layout.list_item_joined_active;
	}

	@Override
	public final int getDefaultPicResId() {
		return R.drawable.ic_launcher;
	}

}
