/*
 * Wraps the password-change request: beforeDoingTask shows a progress dialog kept in the
 * activity's progressDialog field, and endTask dismisses it and picks the outcome. A non-null
 * taskInfo counts as failure; otherwise a PostResult whose result field is 1 finishes the activity
 * with success, and a null result or any other value shows the failure toast.
 */
package com.zallalio.android.activity;

import android.app.ProgressDialog;

import com.task.TaskCallback2;
import com.task.TaskInfo;
import com.zallalio.android.R;
import com.zallalio.android.model.PostResult;
import com.zallalio.android.util.UiUtils;

final class ChangePwdTask extends TaskCallback2 {
  final ChangePwdActivity activity;

  ChangePwdTask(ChangePwdActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void beforeDoingTask() {
    // A dialog that is already showing is kept, so a second start does not stack another dialog on
    // top.
    if(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing()) {
      this.activity.progressDialog = new ProgressDialog(this.activity);
      this.activity.progressDialog.setMessage(this.activity.getString(R.string.changing_pwd));
      this.activity.progressDialog.show();
    }

  }

  @Override
  public final void endTask(Object result, TaskInfo taskInfo) {
    PostResult pr = (PostResult)result;
    if(this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
      this.activity.progressDialog.dismiss();
    }

    // This is checked before the result, so when the request itself failed the PostResult is never
    // inspected.
    if(taskInfo != null) {
      UiUtils.showToast(this.activity, R.string.change_pwd_failed);
    } else if(pr != null && pr.result == 1) {
      this.activity.finishWithSuccess();
    } else {
      UiUtils.showToast(this.activity, R.string.change_pwd_failed);
    }

  }
}
