/*
 * Forwards clicks to ChangePwdActivity.onClick(), which takes no view, so the view is dropped
 * here; DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChangePwdButtonClickListener extends DebouncingOnClickListener {
  final ChangePwdActivity$$ViewInjector injector;
  final ChangePwdActivity activity;

  ChangePwdButtonClickListener(ChangePwdActivity$$ViewInjector injector, ChangePwdActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {

    activity.onClick();
  }
}
