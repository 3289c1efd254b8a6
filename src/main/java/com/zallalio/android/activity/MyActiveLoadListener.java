/*
 * Callback for the joined-actives load: nothing happens before the task, and afterward the
 * activity may show the result.
 */
package com.zallalio.android.activity;

import com.task.TaskCallback2;
import com.task.TaskInfo;
import com.zallalio.android.model.TmpJoinedActive;

final class MyActiveLoadListener extends TaskCallback2
{
  final MyActiveActivity activity;

  MyActiveLoadListener(MyActiveActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void beforeDoingTask() {}
  
  @Override
  public final void endTask(Object result, TaskInfo error)
  {
    TmpJoinedActive tmpJoinedActive = (TmpJoinedActive)result;
    // Only a non-null, non-empty actives list is shown; anything else leaves the screen as it was.
    if ((tmpJoinedActive != null) && (tmpJoinedActive.actives != null) && (!tmpJoinedActive.actives.isEmpty())) {
      this.activity.showActives(tmpJoinedActive);
    }
  }
}
