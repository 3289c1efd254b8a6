/*
 * Wraps one comment page load: beforeDoingTask appends a loading footer to the activity's list
 * view, and endTask removes it and then handles the result. On success it advances currentPage,
 * stores total_page in pageCount and appends the page's data to commentAdapter; on failure it
 * shows a toast and leaves currentPage unchanged.
 */
package com.zallalio.android.activity;

import com.task.TaskCallback2;
import com.task.TaskInfo;
import com.zallalio.android.R;
import com.zallalio.android.model.TmpCommentList;
import com.zallalio.android.util.UiUtils;

final class CommonActiveLoadTask extends TaskCallback2 {
  final CommonActiveActivity activity;

  CommonActiveLoadTask(CommonActiveActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void beforeDoingTask() {
    // The footer is inflated once and reused for every later load.
    if(this.activity.footerView == null) {
      this.activity.footerView = this.activity.getLayoutInflater().inflate(R.layout.list_loading_view, null);
    }

    this.activity.mContentListView.addFooterView(this.activity.footerView);
  }

  @Override
  public final void endTask(Object result, TaskInfo taskInfo) {
    TmpCommentList commentList = (TmpCommentList)result;
    this.activity.mContentListView.removeFooterView(this.activity.footerView);
    if(taskInfo != null) {
      UiUtils.showToast(this.activity.getApplicationContext(), R.string.comment_load_failed);
    } else {
      // The counter advances even when the result is null; pageCount and the adapter are then left
      // as they were.
      this.activity.currentPage++;
      if(commentList != null) {
        this.activity.pageCount = commentList.total_page;
        this.activity.commentAdapter.addAll(commentList.data);
      }
    }

  }
}
