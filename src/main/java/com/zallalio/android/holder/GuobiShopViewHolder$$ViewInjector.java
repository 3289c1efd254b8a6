/*
 * Fills the six views of a GuobiShopViewHolder from a layout source and clears them again. inject
 * looks up each R id through the Finder, which fails with an error naming the field when the view
 * is absent. It then casts the result into the field.
 */
package com.zallalio.android.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallalio.android.R;

public class GuobiShopViewHolder$$ViewInjector<T extends GuobiShopViewHolder> implements Injector<T> {
    @Override public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pic_img, "field 'picImageView'");
        target.picImageView = finder.castView(view, R.id.pic_img, "field 'picImageView'");
        view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.title, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.total, "field 'totalTextView'");
        target.totalTextView = finder.castView(view, R.id.total, "field 'totalTextView'");
        view = finder.findRequiredView(source, R.id.left, "field 'leftTextView'");
        target.leftTextView = finder.castView(view, R.id.left, "field 'leftTextView'");
        view = finder.findRequiredView(source, R.id.guobi_no, "field 'guobiNoTextView'");
        target.guobiNoTextView = finder.castView(view, R.id.guobi_no, "field 'guobiNoTextView'");
        // castView casts to the field's declared type, so the view with id action_btn must be a
        // Button, not just any View.
        view = finder.findRequiredView(source, R.id.action_btn, "field 'actionBtn'");
        target.actionBtn = finder.castView(view, R.id.action_btn, "field 'actionBtn'");
    }

    /**
     * Sets all six fields back to null so the holder drops its view references; inject must run
     * again before the fields are used.
     */
    @Override public void reset(T target) {
        target.picImageView = null;
        target.titleTextView = null;
        target.totalTextView = null;
        target.leftTextView = null;
        target.guobiNoTextView = null;
        target.actionBtn = null;
    }
}
