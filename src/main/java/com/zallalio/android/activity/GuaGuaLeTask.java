/*
 * Wraps one GuaGuaLe request: beforeDoingTask has the activity prepare its progress dialog and
 * shows it, and endTask dismisses it and handles three outcomes. A non-null taskInfo shows the
 * request-failed toast and keeps the activity open; a null result shows the no-result toast and
 * finishes the activity; any other result goes to showResult.
 */
package com.zallalio.android.activity;

import com.task.TaskCallback2;
import com.task.TaskInfo;
import com.zallalio.android.R;
import com.zallalio.android.model.GuaGuaLeResult;
import com.zallalio.android.util.UiUtils;

final class GuaGuaLeTask extends TaskCallback2 {
  final GuaGuaLeActivity activity;

  GuaGuaLeTask(GuaGuaLeActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void beforeDoingTask() {
    // The activity builds the dialog and it is shown here; endTask dismisses it directly through
    // its field.
    GuaGuaLeActivity.prepareProgressDialog(this.activity);
    this.activity.progressDialog.show();
  }

  @Override
  public final void endTask(Object result, TaskInfo taskInfo) {
    GuaGuaLeResult guaResult = (GuaGuaLeResult)result;
    if(this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
      this.activity.progressDialog.dismiss();
    }

    if(taskInfo != null) {
      UiUtils.showToast(this.activity, R.string.request_failed);
    } else if(guaResult == null) {
      UiUtils.showToast(this.activity, R.string.guagua_no_result);
      this.activity.finish();
    } else {
      this.activity.showResult(guaResult);
    }

  }
}
