/*
 * Handles the close button of a dialog shown over GuaGuaLeActivity: a click dismisses that dialog
 * first, then finishes the activity, so the dialog is not left attached to a closing window.
 */
package com.zallalio.android.activity;

import android.app.Dialog;
import android.view.View;

final class GuaGuaLeDialogCloseListener implements View.OnClickListener {
  final GuaGuaLeActivity activity;
  final Dialog dialog;

  GuaGuaLeDialogCloseListener(GuaGuaLeActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    this.dialog.dismiss();
    this.activity.finish();
  }
}
