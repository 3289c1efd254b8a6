/*
 * Forwards item clicks on a MainActivity adapter view to the activity's onItemClick, passing only
 * the position; the parent, clicked view and row id are dropped.
 */
package com.zallalio.android.activity;

import android.view.View;
import android.widget.AdapterView;

final class MainActivityItemClickListener implements AdapterView.OnItemClickListener
{
  final MainActivity$$ViewInjector injector;
  final MainActivity activity;

  MainActivityItemClickListener(MainActivity$$ViewInjector injector, MainActivity activity)
  {
    this.injector = injector;
    this.activity = activity;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.onItemClick(position);
  }
}
