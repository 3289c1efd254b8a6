/*
 * Implements getView with view recycling. A new row is inflated from getItemLayoutId, a fresh
 * holder from getViewHolder gets injectView with it, and the holder is stored as the row's tag. A
 * recycled row comes back as it was. Every call then runs bindData and then bindEvent, so
 * subclasses read the holder from the tag and must reset all state a row might keep from an
 * earlier position. Images are loaded through an ImageLoader from ImageLoaderFactory.
 */
package com.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zallalio.android.util.ImageLoaderFactory;

/**
 * 使用ViewHolder的adapter：新行inflate getItemLayoutId()，注入getViewHolder()并保存为tag
 */
public abstract class AndBaseHolderAdapter<T> extends AndBaseAdapter<T> {

	private Context mContext;
	public ImageLoader mImageLoader;
	public LoadResourceListener listener;

	public AndBaseHolderAdapter(Context context, LoadResourceListener listener, String currentParams) {
		this.mContext = context;
		this.listener = listener;
		this.mImageLoader = ImageLoaderFactory.initImageLoader(context);
	}

	public Context getContext() {
		return mContext;
	}

	public void displayImage(String url, ImageView imageView) {
		// Display options are built on each call, using the subclass's default picture resource.
		mImageLoader.displayImage(url, imageView, ImageLoaderFactory.createOptions(getDefaultPicResId()));
	}

	/**
	 * 绑定到最后一行时，请求下一页
	 */
	public void loadMore(int position, int count, LoadResourceListener listener) {
		// Fires only at the last position; with count 20, only position 19 calls loadResource. The
		// listener passed in is the one called, not the field.
		if (listener != null && position == count - 1) {
			listener.loadResource();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the parent's layout params without
			// attaching the row; the list attaches it itself.
			convertView = LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false);
			BaseViewHolder holder = getViewHolder();
			holder.injectView(convertView);
			convertView.setTag(holder);
		}
		bindData(position, convertView, parent);
		bindEvent(position, convertView, parent);
		return convertView;
	}

	public abstract void bindData(int position, View convertView, ViewGroup parent);

	public abstract void bindEvent(int position, View convertView, ViewGroup parent);

	public abstract BaseViewHolder getViewHolder();

	public abstract int getItemLayoutId();

	public abstract int getDefaultPicResId();
}
