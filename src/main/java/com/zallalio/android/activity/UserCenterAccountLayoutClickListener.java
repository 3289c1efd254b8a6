/*
 * Passes debounced clicks on the account layout to UserCenterActivity.onClick(View), the handler
 * the other debounced UserCenter listeners also call, so the view passed along is what tells these
 * callers apart.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UserCenterAccountLayoutClickListener extends DebouncingOnClickListener {
  final UserCenterActivity$$ViewInjector injector;
  final UserCenterActivity activity;

  UserCenterAccountLayoutClickListener(UserCenterActivity$$ViewInjector injector, UserCenterActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {

    activity.onClick(view);
  }
}
