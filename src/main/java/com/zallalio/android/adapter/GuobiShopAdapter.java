/*
 * Lists products that can be exchanged. bindData shows each GuobiProduct's picture, title, total,
 * remaining stock and price, and bindEvent makes the row's button post that product. After an
 * exchange, updateItem rewrites the remaining count in place and triggers a rebind, so the list
 * changes without a reload.
 */
package com.zallalio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ui.AndBaseHolderAdapter;
import com.ui.BaseViewHolder;
import com.ui.LoadResourceListener;
import com.zallalio.android.R;
import com.zallalio.android.holder.GuobiShopViewHolder;
import com.zallalio.android.model.GuobiProduct;

import de.greenrobot.event.EventBus;

/**
 * 国币商城商品adapter. A row's button posts its GuobiProduct on the EventBus, where the shop
 * decides whether it can be exchanged.
 */
public final class GuobiShopAdapter extends
		AndBaseHolderAdapter<GuobiProduct> {

	public GuobiShopAdapter(Context mContext, LoadResourceListener loadResourceListener, String currentParam) {
		super(mContext, loadResourceListener, currentParam);
	}

	/**
	 * 兑换成功后更新该商品的剩余数量
	 */
	public final void updateItem(int productId, int prodLeft) {
		// Every row is scanned, not just up to the first match, so duplicate ids all get the new
		// count; e.g. updateItem(7, 3) makes each row with id 7 read 剩余：3 after the rebind.
		for (int i = 0; i < getCount(); i++) {
			GuobiProduct product = getItem(i);
			if (product != null && product.getId() == productId) {
				product.setProd_left(prodLeft);
			}
		}
		// This runs even when no id matched; rows redraw from the product objects as they now
		// stand.
		notifyDataSetChanged();
	}

	@Override
	public final void bindData(int position, View convertView, ViewGroup parent) {

		GuobiProduct product = getItem(position);
		GuobiShopViewHolder holder = (GuobiShopViewHolder) convertView.getTag();
		if (product != null && holder != null) {
			displayImage(product.getPic_url(), holder.picImageView);
			holder.titleTextView.setText(product.getProd_title());
			holder.totalTextView.setText("总数：" + product.getProd_total());
			holder.leftTextView.setText("剩余：" + product.getProd_left());
			holder.guobiNoTextView.setText(product.getGuobi_no() + " 国币");
		}

	}

	@Override
	public final void bindEvent(int position, View convertView, ViewGroup parent) {
		GuobiShopViewHolder holder = (GuobiShopViewHolder) convertView.getTag();
		final GuobiProduct product = getItem(position);
		if (holder != null && product != null) {
			holder.actionBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The posted object is the same one the row holds, so a later updateItem on it
					// is visible to any subscriber that kept it.
					EventBus.getDefault().post(product);
				}
			});

			// Reached only when both holder and product are present.
			loadMore(position, getCount(), listener);
		}
	}

	@Override
	public final BaseViewHolder getViewHolder() {
		return new GuobiShopViewHolder();
	}

	@Override
	public final int getItemLayoutId() {
		return R.layout.list_item_guobi_shop;
	}

	@Override
	public final int getDefaultPicResId() {
		return R.drawable.ic_launcher;
	}

}
