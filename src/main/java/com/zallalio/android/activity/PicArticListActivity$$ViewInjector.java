/*
 * Looks up the required list view with id common_listview in source and installs a
 * PicArticListItemClickListener, built from this injector and the target activity, as its
 * item-click listener; reset clears nothing.
 */
package com.zallalio.android.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallalio.android.R;

public class PicArticListActivity$$ViewInjector<T extends PicArticListActivity> implements Injector<T> {
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_listview, "method 'onItemClick'");
        ((AdapterView<?>) view).setOnItemClickListener(new PicArticListItemClickListener(this, target));
    }

    @Override public void reset(T target) {
    }
}
