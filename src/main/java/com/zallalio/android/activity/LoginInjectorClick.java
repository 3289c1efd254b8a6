/*
 * Sends debounced clicks on the bound view to LoginActivity.onClick(), which takes no view; rapid
 * repeat clicks are dropped by DebouncingOnClickListener before doClick runs.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoginInjectorClick extends DebouncingOnClickListener {
  final LoginActivity$$ViewInjector injector;
  final LoginActivity activity;

  LoginInjectorClick(LoginActivity$$ViewInjector injector, LoginActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {

    activity.onClick();
  }
}
