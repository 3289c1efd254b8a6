/*
 * Forwards debounced clicks to MainActivity.onClick(View) with the clicked view;
 * MainSettingClickListener calls the same handler, so the view is what distinguishes the two.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainUserClickListener extends DebouncingOnClickListener {
  final MainActivity$$ViewInjector injector;
  final MainActivity activity;

  MainUserClickListener(MainActivity$$ViewInjector injector, MainActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {

    activity.onClick(view);
  }
}
