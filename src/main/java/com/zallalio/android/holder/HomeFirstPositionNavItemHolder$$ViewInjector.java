/*
 * Binds the tv text view and iv image view of a HomeFirstPositionNavItemHolder by id through the
 * Finder. A missing view fails with the field named in the message. reset nulls both fields.
 */
package com.zallalio.android.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallalio.android.R;

public class HomeFirstPositionNavItemHolder$$ViewInjector<T extends HomeFirstPositionNavItemHolder> implements Injector<T> {
    @Override public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.tv, "field 'tv'");
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    }

    @Override public void reset(T target) {
        target.tv = null;
        target.iv = null;
    }
}
