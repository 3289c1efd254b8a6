/*
 * Cancel handler for a dialog opened by MyActiveActivity: it only dismisses the dialog, leaving
 * the list and adapter untouched.
 */
package com.zallalio.android.activity;

import android.app.Dialog;
import android.view.View;

final class MyActiveDialogCancelClickListener
  implements View.OnClickListener
{
  final MyActiveActivity activity;
  final Dialog dialog;

  MyActiveDialogCancelClickListener(MyActiveActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
