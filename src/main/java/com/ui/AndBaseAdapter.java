/*
 * Backs a BaseAdapter with an ArrayList: getCount and getItem read the list, and each item's id is
 * its position.
 */
package com.ui;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于列表数据的adapter
 */
public abstract class AndBaseAdapter<T> extends BaseAdapter {

	protected List<T> mList = new ArrayList<T>();

	public void addAll(List<T> list) {
		if (list != null) {
			// addAll notifies the view, but remove does not, so after removing an item the caller
			// must call notifyDataSetChanged.
			mList.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void remove(T item) {
		mList.remove(item);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	/**
	 * 越界的位置（如列表头）返回null
	 */
	@Override
	public T getItem(int position) {
		// For example, with three items, positions -1 and 3 both return null instead of throwing.
		return (position >= 0 && position < mList.size()) ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
