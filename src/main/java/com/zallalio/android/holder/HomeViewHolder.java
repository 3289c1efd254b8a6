/*
 * Holds the picture, description, title and action button of one home list row. Fields stay null
 * until bound from the home_ ids on their annotations.
 */
package com.zallalio.android.holder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ui.BaseViewHolder;
import com.zallalio.android.R;

public class HomeViewHolder extends BaseViewHolder {
    @InjectView(R.id.home_pic_img)
    public ImageView picImageView = null;

    @InjectView(R.id.home_desc_tv)
    public TextView descTextView = null;

    @InjectView(R.id.home_title_tv)
    public TextView titleTextView = null;

    @InjectView(R.id.home_action_btn)
    public Button actionBtn = null;

}
