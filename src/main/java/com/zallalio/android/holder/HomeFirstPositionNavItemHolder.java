/*
 * Holds one nav item's TextView and ImageView; both start null until bound from the annotated R
 * ids.
 */
package com.zallalio.android.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ui.BaseViewHolder;
import com.zallalio.android.R;

public class HomeFirstPositionNavItemHolder extends BaseViewHolder {
    @InjectView(R.id.tv)
    public TextView tv = null;

    @InjectView(R.id.iv)
    public ImageView iv = null;

}
