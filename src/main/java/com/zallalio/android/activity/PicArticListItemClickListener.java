/*
 * Forwards item clicks on PicArticListActivity's list to its onItemClick with just the position;
 * the parent, clicked view and row id are discarded, so position alone identifies the item.
 */
package com.zallalio.android.activity;

import android.view.View;
import android.widget.AdapterView;

final class PicArticListItemClickListener implements AdapterView.OnItemClickListener
{
  final PicArticListActivity$$ViewInjector injector;
  final PicArticListActivity activity;

  PicArticListItemClickListener(PicArticListActivity$$ViewInjector injector, PicArticListActivity activity)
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
