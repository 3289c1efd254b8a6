/*
 * Adapts the LoadResourceListener callback to CommonActiveActivity: each loadResource request
 * starts another comment load through loadComments.
 */
package com.zallalio.android.activity;

import com.ui.LoadResourceListener;

final class CommonActiveLoadListener implements LoadResourceListener {
  final CommonActiveActivity activity;

  CommonActiveLoadListener(CommonActiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void loadResource() {
    this.activity.loadComments();
  }
}
