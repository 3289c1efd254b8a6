/*
 * Looks up the table screen's image, label, description and action button in source, casts each
 * one to its field type and stores it on the target. Only the action button also gets a
 * TableActiveClickListener, built from this injector and the target. reset clears the four fields.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallalio.android.R;

public class TableActiveActivity$$ViewInjector<T extends TableActiveActivity> implements Injector<T> {
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.table_pic_iv, "field 'table_pic_iv'");
        target.table_pic_iv = finder.castView(view, R.id.table_pic_iv, "field 'table_pic_iv'");
        view = finder.findRequiredView(source, R.id.table_label_tv, "field 'table_label_tv'");
        target.table_label_tv = finder.castView(view, R.id.table_label_tv, "field 'table_label_tv'");
        view = finder.findRequiredView(source, R.id.table_desc_tv, "field 'table_desc_tv'");
        target.table_desc_tv = finder.castView(view, R.id.table_desc_tv, "field 'table_desc_tv'");
        view = finder.findRequiredView(source, R.id.common_active_action_btn, "field 'common_active_action_btn' and method 'onClick'");
        // The cast result goes to the field, while the listener is set on the uncast view; both
        // refer to the same button.
        target.common_active_action_btn = finder.castView(view, R.id.common_active_action_btn, "field 'common_active_action_btn'");
        view.setOnClickListener(new TableActiveClickListener(this, target));
    }

    @Override public void reset(T target) {
        target.table_pic_iv = null;
        target.table_label_tv = null;
        target.table_desc_tv = null;
        target.common_active_action_btn = null;
    }
}
