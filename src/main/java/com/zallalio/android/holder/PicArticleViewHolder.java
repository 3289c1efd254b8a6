/*
 * View holder for a picture article row, holding an image, a title, a description, an action
 * button and a category-description area. Its public fields start as null and are filled by
 * PicArticleViewHolder$$ViewInjector.inject from the ids in their annotations.
 */
package com.zallalio.android.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ui.BaseViewHolder;
import com.zallalio.android.R;

public class PicArticleViewHolder extends BaseViewHolder
{
    @InjectView(R.id.pic_iv)
    public ImageView picImageView = null;
    @InjectView(R.id.desc_tv)
    public TextView descTextView = null;
    @InjectView(R.id.title_tv)
    public TextView titleTextView = null;
    @InjectView(R.id.action_btn)
    public Button actionBtn = null;
    @InjectView(R.id.catdesc_layout)
    public View catdescLayout = null;
    @InjectView(R.id.catdesc_tv)
    public TextView catdescTextView = null;
}
