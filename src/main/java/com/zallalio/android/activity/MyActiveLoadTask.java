/*
 * Task whose fresh and cached fetches both read every joined active stored through ActiveDao and
 * wrap that list in a TmpJoinedActive, so both paths yield the same data.
 */
package com.zallalio.android.activity;

import android.content.Context;

import com.task.NetTask;
import com.task.TaskCallback2;
import com.zallalio.android.dao.ActiveDao;
import com.zallalio.android.model.JoinedActive;
import com.zallalio.android.model.TmpJoinedActive;

import java.util.List;

final class MyActiveLoadTask extends NetTask
{
  final MyActiveActivity activity;

  MyActiveLoadTask(MyActiveActivity activity, TaskCallback2 callback, Context context, Class resultClass)
  {
    super(callback, context, null, resultClass);
      this.activity = activity;
  }
  
  private TmpJoinedActive buildJoinedActives()
  {
    // The DAO is obtained with the application context before the static findAll runs; the
    // returned instance is not kept.
    ActiveDao.getInstance(this.activity.getApplicationContext());
    List<JoinedActive> actives = ActiveDao.findAll();
    TmpJoinedActive tmpJoinedActive = new TmpJoinedActive();
    tmpJoinedActive.actives = actives;
    return tmpJoinedActive;
  }
  
  @Override
  protected final Object fetchResult()
  {
    return buildJoinedActives();
  }
  
  @Override
  protected final Object fetchCachedResult()
  {
    return buildJoinedActives();
  }
}
