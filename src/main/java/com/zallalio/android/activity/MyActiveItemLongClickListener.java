/*
 * Forwards long presses on MyActiveActivity's list to its onLongClick with all four arguments and
 * returns the answer, so the activity decides whether the press is consumed.
 */
package com.zallalio.android.activity;

import android.view.View;
import android.widget.AdapterView;

final class MyActiveItemLongClickListener implements AdapterView.OnItemLongClickListener
{
  final MyActiveActivity$$ViewInjector injector;
  final MyActiveActivity activity;

  MyActiveItemLongClickListener(MyActiveActivity$$ViewInjector injector, MyActiveActivity activity)
  {
    this.injector = injector;
    this.activity = activity;
  }
  
  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    return this.activity.onLongClick(parent, view, position, id);
  }
}
