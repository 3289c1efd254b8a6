/*
 * Adapter for a picture-and-text ad list. Each row shows an HTML-rendered title and description,
 * an image, and an action button that opens the ad. An optional category description appears above
 * the first row only. bindEvent also passes the position, the count and the load listener to the
 * base loadMore, so paging depends on which rows get bound.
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
import com.zallalio.android.holder.PicArticleViewHolder;
import com.zallalio.android.model.Ad;

/**
 * 图文混排adapter
 */
public final class PicArticleAdapter extends
		AndBaseHolderAdapter<Ad> {

    public String catDesc = null;

    public PicArticleAdapter(Context mContext, LoadResourceListener loadResourceListener, String currentParam) {
        super(mContext,loadResourceListener,currentParam);
    }

    /**
     * Redraws the list so the first row shows the new text. Passing null hides the block on the
     * next bind.
     */
    public final void setCatDesc(String catDesc) {
        this.catDesc = catDesc;
        notifyDataSetChanged();
    }

	@Override
	public final void bindData(final int position, View convertView, ViewGroup parent) {

		Ad ad = getItem(position);
		if (ad != null) {
			PicArticleViewHolder holder = (PicArticleViewHolder) convertView
					.getTag();

			if (holder != null) {
                holder.titleTextView.setText(Html.fromHtml(ad.getTitle()));
                holder.descTextView.setText(Html.fromHtml(ad.getDesc()));
				mImageLoader.displayImage(ad.getPic_url(), holder.picImageView);
                // The else branch must reset visibility because rows are recycled. A view once
                // bound for row 0 can come back for another position still showing the block.
                if (position == 0 && catDesc != null) {
                    holder.catdescLayout.setVisibility(View.VISIBLE);
                    holder.catdescTextView.setText(catDesc);
                } else {
                    holder.catdescLayout.setVisibility(View.GONE);
                }
			}
		}

	}

	@Override
	public final void bindEvent(final int position, View convertView, ViewGroup parent) {
		PicArticleViewHolder holder = (PicArticleViewHolder) convertView.getTag();
        if (holder != null) {
            Ad ad = getItem(position);
            if (ad != null) {
                // A new listener is made on each bind so that a reused row opens its current ad,
                // not the ad it showed before.
                holder.actionBtn.setOnClickListener(new AdActionClickListener(PicArticleAdapter.this, ad));

                loadMore(position, getCount(), listener);
            }
        }
	}

	@Override
	public final BaseViewHolder getViewHolder() {
		return new PicArticleViewHolder();
	}

	@Override
	public final int getItemLayoutId() {
		return R.layout.list_item_picarticle;
	}

	@Override
	public final int getDefaultPicResId() {
		return R.drawable.ic_launcher;
	}

}
