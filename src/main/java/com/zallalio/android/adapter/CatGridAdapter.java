/*
 * Binds one row per category. bindData fills the title and a fresh inner grid from cat.data.
 * bindEvent wires the row's "more" view and its grid items to Navigator, then hands the position
 * and count to loadMore with the listener given at construction. Both bind methods read the
 * ParentCatHolder from the row's tag and do nothing when the holder or the item is null.
 */
package com.zallalio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ui.AndBaseHolderAdapter;
import com.ui.BaseViewHolder;
import com.ui.LoadResourceListener;
import com.zallalio.android.R;
import com.zallalio.android.holder.ParentCatHolder;
import com.zallalio.android.model.Ad;
import com.zallalio.android.model.Cat;
import com.zallalio.android.util.Navigator;

/**
 * 分类宫格adapter: one row per category, titled, with its ads in a grid. "More" opens the
 * category's list; a grid item opens its ad.
 */
public final class CatGridAdapter extends
		AndBaseHolderAdapter<Cat> {

	public CatGridAdapter(Context mContext, LoadResourceListener loadResourceListener, String currentParam) {
		// The listener passed here is the one bindEvent later gives to loadMore.
		super(mContext, loadResourceListener, currentParam);
	}

	@Override
	public final void bindData(int position, View convertView, ViewGroup parent) {

		Cat cat = getItem(position);
		ParentCatHolder holder = (ParentCatHolder) convertView.getTag();
		if (cat != null && holder != null) {
			holder.titleTextView.setText(cat.title);
			// A new grid adapter per bind, so a recycled row shows only this category's ads.
			holder.adapter = new HomeFirstPositionNavAdapter(getContext(), "");
			holder.adapter.addAll(cat.data);
			holder.gv.setAdapter(holder.adapter);
		}

	}

	@Override
	public final void bindEvent(int position, View convertView, ViewGroup parent) {
		ParentCatHolder holder = (ParentCatHolder) convertView.getTag();
		// cat is final so the anonymous listeners can capture it; each bind replaces both
		// listeners, so a recycled row opens the category it now shows.
		final Cat cat = getItem(position);
		if (holder != null && cat != null) {
			holder.moreTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Navigator.openCat(getContext(), cat);
				}
			});
			holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> gridView, View view, int gridPosition, long id) {
					// The grid's items come from cat.data through the inner adapter, so the item
					// at gridPosition is cast to Ad; a non-Ad element would throw
					// ClassCastException here.
					Navigator.openAd(getContext(), (Ad) gridView.getItemAtPosition(gridPosition));
				}
			});

			// Reached only when both holder and category are non-null.
			loadMore(position, getCount(), listener);
		}
	}

	@Override
	public final BaseViewHolder getViewHolder() {
		return new ParentCatHolder();
	}

	@Override
	public final int getItemLayoutId() {
		return R.layout.list_item_parent_cat;
	}

	@Override
	public final int getDefaultPicResId() {
		return R.drawable.ic_launcher;
	}

}
