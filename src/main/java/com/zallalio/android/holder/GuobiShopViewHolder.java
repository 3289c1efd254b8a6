/*
 * Holds the picture, title, total, left, guobi_no and action button views of one shop row. Each
 * field starts null and is filled from the R id on its annotation.
 */
package com.zallalio.android.holder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ui.BaseViewHolder;
import com.zallalio.android.R;

public class GuobiShopViewHolder extends BaseViewHolder {
    @InjectView(R.id.pic_img)
    public ImageView picImageView = null;

    @InjectView(R.id.title)
    public TextView titleTextView = null;

    @InjectView(R.id.total)
    public TextView totalTextView = null;

    @InjectView(R.id.left)
    public TextView leftTextView = null;

    @InjectView(R.id.guobi_no)
    public TextView guobiNoTextView = null;
    @InjectView(R.id.action_btn)
    public Button actionBtn = null;

}
