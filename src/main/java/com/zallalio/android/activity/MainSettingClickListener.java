package com.zallalio.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same as MainUserClickListener; only the bound view differs, so the activity branches on it.
 */
final class MainSettingClickListener extends DebouncingOnClickListener {
  final MainActivity$$ViewInjector injector;
  final MainActivity activity;

  MainSettingClickListener(MainActivity$$ViewInjector injector, MainActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {

    activity.onClick(view);
  }
}
