/*
 * Uses ButterKnife to bind a subclass's annotated view fields to children of a given view, either
 * in the constructor or later through injectView.
 */
package com.ui;

import android.view.View;

import butterknife.ButterKnife;

/***
 * 获取各组件信息
 * 
 * 
 */
public class BaseViewHolder {
	public BaseViewHolder() {
	}

	public BaseViewHolder(View pView) {
		ButterKnife.inject(BaseViewHolder.this, pView);
	}

	public void injectView(View pView) {
		ButterKnife.inject(BaseViewHolder.this, pView);
	}
}
