/*
 * Holds the nickname and content TextViews of one comment row; each field is filled from the R id
 * on its annotation.
 */
package com.zallalio.android.holder;

import android.widget.TextView;

import butterknife.InjectView;

import com.ui.BaseViewHolder;
import com.zallalio.android.R;

public class CommentViewHolder extends BaseViewHolder {
    @InjectView(R.id.active_comment_nick_name_tv)
    public TextView active_comment_nick_name_tv;
    @InjectView(R.id.active_comment_content_tv)
    public TextView active_comment_content_tv;
}
