/*
 * Wraps the shake result request: beforeDoingTask shows a progress dialog that neither a back
 * press nor an outside touch can cancel, and endTask dismisses it and routes the outcome. A
 * non-null taskInfo shows the request-failed toast; a result whose point is above 0 goes to
 * showResult; a null result, or one with point 0 or below, resets the result view.
 */
package com.zallalio.android.activity;

import android.app.ProgressDialog;

import com.task.TaskCallback2;
import com.task.TaskInfo;
import com.zallalio.android.R;
import com.zallalio.android.model.YaoYaoLeResult;
import com.zallalio.android.util.UiUtils;

final class YaoYaoLeResultCallback extends TaskCallback2 {
  final YaoYaoLeActivity activity;

  YaoYaoLeResultCallback(YaoYaoLeActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void beforeDoingTask() {
    if(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing()) {
      this.activity.progressDialog = new ProgressDialog(this.activity);
      this.activity.progressDialog.setMessage(this.activity.getString(R.string.yaoyao_requesting));
      // Both cancel paths are turned off, so the user cannot close the dialog while the request is
      // still running.
      this.activity.progressDialog.setCanceledOnTouchOutside(false);
      this.activity.progressDialog.setCancelable(false);
      this.activity.progressDialog.show();
    }

  }

  @Override
  public final void endTask(Object result, TaskInfo taskInfo) {
    YaoYaoLeResult yaoLeResult = (YaoYaoLeResult)result;
    if(this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
      this.activity.progressDialog.dismiss();
    }

    if(taskInfo != null) {
      UiUtils.showToast(this.activity, R.string.request_failed);
    } else if(yaoLeResult != null && yaoLeResult.point > 0) {
      this.activity.showResult(yaoLeResult);
    } else {
      this.activity.resetResultView();
    }

  }
}
