/*
 * Forwards debounced clicks to CommonActiveActivity.onClick(View) along with the clicked view,
 * sharing one activity handler with the action and nav desc listeners; rapid repeat clicks are
 * filtered first.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CommonActiveNavCommentClickListener extends DebouncingOnClickListener {
  final CommonActiveActivity$$ViewInjector injector;
  final CommonActiveActivity activity;

  CommonActiveNavCommentClickListener(CommonActiveActivity$$ViewInjector injector, CommonActiveActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {

    activity.onClick(view);
  }
}
