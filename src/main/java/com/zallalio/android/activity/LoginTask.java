/*
 * Wraps the login request: beforeDoingTask shows a logging-in progress dialog held in the
 * activity's progressDialog field, keeping one that is already showing, and endTask dismisses it
 * before judging the result. A non-null taskInfo means the request itself failed and shows the
 * request-failed toast. A UserInfo with a positive uid is passed to onLoginSuccess.
 */
package com.zallalio.android.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.task.TaskCallback2;
import com.task.TaskInfo;
import com.zallalio.android.R;
import com.zallalio.android.model.UserInfo;
import com.zallalio.android.util.UiUtils;

final class LoginTask extends TaskCallback2 {
  final LoginActivity activity;

  LoginTask(LoginActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void beforeDoingTask() {
    if(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing()) {
      this.activity.progressDialog = new ProgressDialog(this.activity);
      this.activity.progressDialog.setMessage(this.activity.getString(R.string.logging_in));
      this.activity.progressDialog.show();
    }

  }

  @Override
  public final void endTask(Object result, TaskInfo taskInfo) {
    UserInfo user = (UserInfo)result;
    if(this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
      this.activity.progressDialog.dismiss();
    }

    if(taskInfo != null) {
      UiUtils.showToast(this.activity, R.string.request_failed);
    } else if(user != null && user.getUid() > 0) {
      this.activity.onLoginSuccess(user);
    } else {
      // Null users and non-positive uids end up here.
      Toast.makeText(this.activity, R.string.login_failed, Toast.LENGTH_LONG).show();
    }

  }
}
