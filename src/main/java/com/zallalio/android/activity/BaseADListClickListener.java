/*
 * Opens the user center through Navigator when the bound view of a BaseADListActivity is clicked,
 * passing the application context rather than the activity; the clicked view is ignored.
 */
package com.zallalio.android.activity;

import android.view.View;

import com.zallalio.android.util.Navigator;

final class BaseADListClickListener implements View.OnClickListener {
  final BaseADListActivity activity;
  
  BaseADListClickListener(BaseADListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    Navigator.openUserCenter(activity.getApplicationContext());
  }
  
}
