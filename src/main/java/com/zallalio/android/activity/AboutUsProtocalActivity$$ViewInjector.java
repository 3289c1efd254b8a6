/*
 * Binds AboutUsProtocalActivity's webview field to the view with id webview, which
 * findRequiredView requires to exist, and sets the field back to null on reset.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallalio.android.R;

public class AboutUsProtocalActivity$$ViewInjector<T extends AboutUsProtocalActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void reset(T target) {
    target.webview = null;
  }
}
