/*
 * Re-runs the activity's loadData on every click of the bound view, so one tap starts a fresh load
 * without leaving the screen.
 */
package com.zallalio.android.activity;

import android.view.View;

final class BaseADListReloadListener implements View.OnClickListener {
  final BaseADListActivity activity;
  
  BaseADListReloadListener(BaseADListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    this.activity.loadData();
  }
  
}
