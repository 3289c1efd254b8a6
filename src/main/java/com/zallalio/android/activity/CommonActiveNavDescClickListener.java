/*
 * Forwards debounced clicks to CommonActiveActivity.onClick(View) along with the clicked view,
 * sharing one activity handler with the action and nav comment listeners; rapid repeat clicks are
 * filtered first.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CommonActiveNavDescClickListener extends DebouncingOnClickListener {
  final CommonActiveActivity$$ViewInjector injector;
  final CommonActiveActivity activity;

  CommonActiveNavDescClickListener(CommonActiveActivity$$ViewInjector injector, CommonActiveActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {

    activity.onClick(view);
  }
}
