/*
 * Callback for a report request made from MyActiveActivity: it shows a progress dialog before the
 * request and closes it afterward, then toasts the outcome. On success it marks the current
 * activeEvent's ad as posted in the adapter. The dialog is kept in the activity's progressDialog
 * field.
 */
package com.zallalio.android.activity;

import android.app.ProgressDialog;

import com.task.TaskCallback2;
import com.task.TaskInfo;
import com.zallalio.android.R;
import com.zallalio.android.model.PostResult;
import com.zallalio.android.util.UiUtils;

final class MyActivePostListener extends TaskCallback2
{
  final MyActiveActivity activity;

  MyActivePostListener(MyActiveActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void beforeDoingTask()
  {
    // A new dialog is built only when none is showing, so repeated calls never stack dialogs.
    if ((this.activity.progressDialog == null) || (!this.activity.progressDialog.isShowing()))
    {
      this.activity.progressDialog = new ProgressDialog(this.activity);
      this.activity.progressDialog.setMessage(this.activity.getString(R.string.reporting));
      this.activity.progressDialog.show();
    }
  }
  
  @Override
  public final void endTask(Object result, TaskInfo error)
  {
    PostResult postResult = (PostResult)result;
    if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing())) {
      this.activity.progressDialog.dismiss();
    }
    // A task error wins over any result; only result == 1 counts as success, and a null result is
    // reported as a failure.
    if (error != null) {
      UiUtils.showToast(this.activity, R.string.request_failed);
    } else if ((postResult != null) && (postResult.result == 1)) {
      UiUtils.showToast(this.activity.getApplicationContext(), R.string.report_success);
      // Marks by ad id, and only while activeEvent still holds its active.
      if ((this.activity.activeEvent != null) && (this.activity.activeEvent.active != null))
      {
        this.activity.adapter.markPosted(this.activity.activeEvent.active.getAd_id());
      }
    } else {
      UiUtils.showToast(this.activity, R.string.report_failed);
    }
  }
}
