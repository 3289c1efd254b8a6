/*
 * Shows each comment's nickname and text in the CommentViewHolder taken from the row's tag, and
 * skips rows whose comment or holder is null. bindEvent sets no listeners; it only reports the
 * position and count to loadMore.
 */
package com.zallalio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ui.AndBaseHolderAdapter;
import com.ui.BaseViewHolder;
import com.ui.LoadResourceListener;
import com.zallalio.android.R;
import com.zallalio.android.holder.CommentViewHolder;
import com.zallalio.android.model.Comment;

/**
 * 活动评论列表adapter; binding the last row asks the listener for the next page.
 */
public final class CommentAdapter extends
		AndBaseHolderAdapter<Comment> {

	public CommentAdapter(Context mContext, LoadResourceListener loadResourceListener, String currentParam) {
		// The listener passed here is the one loadMore receives in bindEvent.
		super(mContext, loadResourceListener, currentParam);
	}

	@Override
	public final void bindData(int position, View convertView, ViewGroup parent) {

		Comment comment = getItem(position);
		CommentViewHolder holder = (CommentViewHolder) convertView.getTag();
		if (comment != null && holder != null) {
			holder.active_comment_nick_name_tv.setText(comment.nick_name);
			holder.active_comment_content_tv.setText(comment.comment);
		}

	}

	@Override
	public final void bindEvent(int position, View convertView, ViewGroup parent) {
		// Unlike in the other adapters, this runs even when the comment or holder is null, so
		// every bound row reports its position.
		loadMore(position, getCount(), listener);
	}

	@Override
	public final BaseViewHolder getViewHolder() {
		return new CommentViewHolder();
	}

	@Override
	public final int getItemLayoutId() {
		return R.layout.list_item_comment;
	}

	@Override
	public final int getDefaultPicResId() {
		return R.drawable.ic_launcher;
	}

}
