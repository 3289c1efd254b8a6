/*
 * Wraps the save of the completed info: beforeDoingTask shows a saving progress dialog in the
 * activity's progressDialog field unless one is already showing, and endTask dismisses it and
 * picks the outcome. A non-null taskInfo gives the generic request-failed toast; a UserInfo with a
 * positive uid is handed to onInfoSaved; a null user or a uid of 0 or below gives a long
 * save-failed toast.
 */
package com.zallalio.android.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.task.TaskCallback2;
import com.task.TaskInfo;
import com.zallalio.android.R;
import com.zallalio.android.model.UserInfo;
import com.zallalio.android.util.UiUtils;

final class CompleteInfoTask extends TaskCallback2 {
  final CompleteInfoActivity activity;

  CompleteInfoTask(CompleteInfoActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void beforeDoingTask() {
    if(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing()) {
      this.activity.progressDialog = new ProgressDialog(this.activity);
      this.activity.progressDialog.setMessage(this.activity.getString(R.string.saving_info));
      this.activity.progressDialog.show();
    }

  }

  @Override
  public final void endTask(Object result, TaskInfo taskInfo) {
    UserInfo user = (UserInfo)result;
    if(this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
      this.activity.progressDialog.dismiss();
    }

    // A failed request is reported with a different message from a server answer that carries no
    // valid user.
    if(taskInfo != null) {
      UiUtils.showToast(this.activity, R.string.request_failed);
    } else if(user != null && user.getUid() > 0) {
      this.activity.onInfoSaved(user);
    } else {
      Toast.makeText(this.activity, R.string.save_info_failed, Toast.LENGTH_LONG).show();
    }

  }
}
