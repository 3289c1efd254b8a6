/*
 * Holds the picture, description, title and action button of one joined-activity row. They stay
 * null until bound from the joined_ ids.
 */
package com.zallalio.android.holder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ui.BaseViewHolder;
import com.zallalio.android.R;

public class JoinedActiveViewHolder extends BaseViewHolder {
    @InjectView(R.id.joined_pic_img)
    public ImageView picImageView = null;

    @InjectView(R.id.joined_desc_tv)
    public TextView descTextView = null;

    @InjectView(R.id.joined_title_tv)
    public TextView titleTextView = null;

    @InjectView(R.id.joined_action_btn)
    public Button actionBtn = null;

}
