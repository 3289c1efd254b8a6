/*
 * Calls CompleteInfoActivity.submitInfo on each click of the bound view, ignoring the view
 * argument.
 */
package com.zallalio.android.activity;

import android.view.View;

final class CompleteInfoClickListener implements View.OnClickListener {
  final CompleteInfoActivity activity;

  CompleteInfoClickListener(CompleteInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.submitInfo();
  }
}
