/*
 * Finishes the owning BaseADCommonActivity on each click of the bound view; the view argument
 * plays no part.
 */
package com.zallalio.android.activity;

import android.view.View;

final class BaseADCommonFinishListener implements View.OnClickListener {
  final BaseADCommonActivity activity;
  
  BaseADCommonFinishListener(BaseADCommonActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }
}
