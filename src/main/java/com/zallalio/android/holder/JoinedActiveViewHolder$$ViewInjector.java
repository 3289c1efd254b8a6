/*
 * Binds the four views of a JoinedActiveViewHolder from the joined_ ids in a layout source. Each
 * one is found through the Finder and cast into its field. When a view is absent, the Finder
 * raises an error that names the field.
 */
package com.zallalio.android.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallalio.android.R;

public class JoinedActiveViewHolder$$ViewInjector<T extends JoinedActiveViewHolder> implements Injector<T> {
    @Override public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.joined_pic_img, "field 'picImageView'");
        target.picImageView = finder.castView(view, R.id.joined_pic_img, "field 'picImageView'");
        view = finder.findRequiredView(source, R.id.joined_desc_tv, "field 'descTextView'");
        target.descTextView = finder.castView(view, R.id.joined_desc_tv, "field 'descTextView'");
        view = finder.findRequiredView(source, R.id.joined_title_tv, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.joined_title_tv, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.joined_action_btn, "field 'actionBtn'");
        target.actionBtn = finder.castView(view, R.id.joined_action_btn, "field 'actionBtn'");
    }

    /**
     * Resets all four fields to null; after this the holder needs a fresh inject before its views
     * can be used.
     */
    @Override public void reset(T target) {
        target.picImageView = null;
        target.descTextView = null;
        target.titleTextView = null;
        target.actionBtn = null;
    }
}
