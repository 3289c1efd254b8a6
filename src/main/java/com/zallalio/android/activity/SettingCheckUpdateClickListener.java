/*
 * Click handler on a debouncing ButterKnife base, so rapid repeats are dropped; doClick passes the
 * clicked view to SettingActivity.onClick, the same method the other settings listeners call.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingCheckUpdateClickListener
  extends DebouncingOnClickListener
{
  final SettingActivity$$ViewInjector injector;
  final SettingActivity activity;

  SettingCheckUpdateClickListener(SettingActivity$$ViewInjector injector, SettingActivity activity)
  {
    this.injector = injector;
    this.activity = activity;
  }
  
  @Override
  public final void doClick(View view)
  {
    this.activity.onClick(view);
  }
}
