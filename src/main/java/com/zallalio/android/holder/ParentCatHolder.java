/*
 * Holds a category block's title, more label and GridView, plus an adapter for the grid. The
 * adapter field carries no injection annotation, so callers must assign it themselves.
 */
package com.zallalio.android.holder;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ui.BaseViewHolder;
import com.zallalio.android.R;
import com.zallalio.android.adapter.HomeFirstPositionNavAdapter;

public class ParentCatHolder extends BaseViewHolder {
    @InjectView(R.id.title_tv)
    public TextView titleTextView = null;

    @InjectView(R.id.more_tv)
    public TextView moreTextView = null;

    @InjectView(R.id.gv)
    public GridView gv = null;

    public HomeFirstPositionNavAdapter adapter;

}
