/*
 * Binds a ParentCatHolder's title and more TextViews and its GridView through the Finder. Each
 * view is cast to its field's type. Any missing id fails with the field named.
 */
package com.zallalio.android.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallalio.android.R;

public class ParentCatHolder$$ViewInjector<T extends ParentCatHolder> implements Injector<T> {
    @Override public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.title_tv, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.more_tv, "field 'moreTextView'");
        target.moreTextView = finder.castView(view, R.id.more_tv, "field 'moreTextView'");
        // Only the three annotated views are touched here; the holder's adapter field is neither
        // set nor cleared.
        view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
        target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    }

    @Override public void reset(T target) {
        target.titleTextView = null;
        target.moreTextView = null;
        target.gv = null;
    }
}
