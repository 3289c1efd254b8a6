/*
 * Debounced click relay that calls TableActiveActivity.onClick with no arguments, so the clicked
 * view is not passed on; ButterKnife's base drops rapid repeat taps.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TableActiveClickListener
  extends DebouncingOnClickListener
{
  final TableActiveActivity$$ViewInjector injector;
  final TableActiveActivity activity;

  TableActiveClickListener(TableActiveActivity$$ViewInjector injector, TableActiveActivity activity)
  {
    this.injector = injector;
    this.activity = activity;
  }
  
  @Override
  public final void doClick(View view)
  {
    this.activity.onClick();
  }
}
