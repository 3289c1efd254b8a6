/*
 * Opens the user center through Navigator when the bound view of a BaseADCommonActivity is
 * clicked, passing the application context; the clicked view is ignored.
 */
package com.zallalio.android.activity;

import android.view.View;

import com.zallalio.android.util.Navigator;

final class BaseADCommonClickListener implements View.OnClickListener {
  final BaseADCommonActivity activity;
  
  BaseADCommonClickListener(BaseADCommonActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    Navigator.openUserCenter(activity.getApplicationContext());
  }
  
}
