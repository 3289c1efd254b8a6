/*
 * Forwards debounced clicks to CommonActiveActivity.onClick(View) with the clicked view, the same
 * handler the nav comment and nav desc listeners call, so the view passed along is what tells
 * these callers apart.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CommonActiveActionClickListener extends DebouncingOnClickListener {
  final CommonActiveActivity$$ViewInjector injector;
  final CommonActiveActivity activity;

  CommonActiveActionClickListener(CommonActiveActivity$$ViewInjector injector, CommonActiveActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {

    activity.onClick(view);
  }
}
