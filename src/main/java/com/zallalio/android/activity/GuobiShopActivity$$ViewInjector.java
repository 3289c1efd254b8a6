/*
 * Binds GuobiShopActivity's greeting TextView for ButterKnife. inject looks up the required view
 * by its resource id and casts it into the field, and reset clears that field again.
 */
package com.zallalio.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class GuobiShopActivity$$ViewInjector<T extends GuobiShopActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131099683, "field 'user_center_hadlogin_username_tv'");
    target.user_center_hadlogin_username_tv = finder.castView(view, 2131099683, "field 'user_center_hadlogin_username_tv'");
  }

  @Override public void reset(T target) {
    target.user_center_hadlogin_username_tv = null;
  }
}
