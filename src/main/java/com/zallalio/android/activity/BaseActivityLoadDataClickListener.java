/*
 * On any click, whichever view was tapped, calls loadData on the BaseADCommonActivity given at
 * construction.
 */
package com.zallalio.android.activity;

import android.view.View;

final class BaseActivityLoadDataClickListener implements View.OnClickListener
{
  final BaseADCommonActivity activity;

  BaseActivityLoadDataClickListener(BaseADCommonActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.loadData();
  }
}
