/*
 * Finishes the owning BaseADListActivity on each click of the bound view, whichever view it was.
 */
package com.zallalio.android.activity;

import android.view.View;

final class BaseADListCloseListener implements View.OnClickListener {
  final BaseADListActivity activity;
  
  BaseADListCloseListener(BaseADListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }
}
