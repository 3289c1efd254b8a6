/*
 * Forwards item clicks on PicArticGridActivity's grid to the activity's onItemClick, passing only
 * the position; the parent, clicked view and row id are not passed on.
 */
package com.zallalio.android.activity;

import android.view.View;
import android.widget.AdapterView;

final class PicArticGridItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PicArticGridActivity$$ViewInjector injector;
  final PicArticGridActivity activity;

  PicArticGridItemClickListener(PicArticGridActivity$$ViewInjector injector, PicArticGridActivity activity)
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
