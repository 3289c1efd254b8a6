/*
 * Forwards each debounced click to GuaGuaLeActivity.onClick(), dropping the view;
 * DebouncingOnClickListener filters rapid repeat taps before doClick runs.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GuaGuaLeApplyClickListener extends DebouncingOnClickListener {
  final GuaGuaLeActivity$$ViewInjector injector;
  final GuaGuaLeActivity activity;

  GuaGuaLeApplyClickListener(GuaGuaLeActivity$$ViewInjector injector, GuaGuaLeActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {

    activity.onClick();
  }
}
