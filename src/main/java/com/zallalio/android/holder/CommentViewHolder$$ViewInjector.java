/*
 * Binds the two comment TextViews of a CommentViewHolder from a layout source. inject finds each
 * id through the Finder and casts it into the matching field. The Finder stops with an error
 * naming the field when a view is missing.
 */
package com.zallalio.android.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallalio.android.R;

public class CommentViewHolder$$ViewInjector<T extends CommentViewHolder> implements Injector<T> {
    @Override public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.active_comment_nick_name_tv, "field 'active_comment_nick_name_tv'");
        target.active_comment_nick_name_tv = finder.castView(view, R.id.active_comment_nick_name_tv, "field 'active_comment_nick_name_tv'");
        view = finder.findRequiredView(source, R.id.active_comment_content_tv, "field 'active_comment_content_tv'");
        target.active_comment_content_tv = finder.castView(view, R.id.active_comment_content_tv, "field 'active_comment_content_tv'");
    }

    /**
     * Nulls both fields so the holder no longer keeps references to the views it was bound to.
     */
    @Override public void reset(T target) {
        target.active_comment_nick_name_tv = null;
        target.active_comment_content_tv = null;
    }
}
