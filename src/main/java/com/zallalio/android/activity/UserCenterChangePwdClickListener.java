/*
 * Passes debounced clicks on the change-password view to UserCenterActivity.onClick(View), the
 * handler the other debounced UserCenter listeners share, so the forwarded view is what tells
 * these callers apart.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UserCenterChangePwdClickListener extends DebouncingOnClickListener {
  final UserCenterActivity$$ViewInjector injector;
  final UserCenterActivity activity;

  UserCenterChangePwdClickListener(UserCenterActivity$$ViewInjector injector, UserCenterActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {

    activity.onClick(view);
  }
}
