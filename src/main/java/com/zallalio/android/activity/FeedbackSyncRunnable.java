/*
 * When run, builds a FeedbackAgent on MainActivity's application context and calls its sync
 * method.
 */
package com.zallalio.android.activity;

import com.umeng.fb.FeedbackAgent;

final class FeedbackSyncRunnable
  implements Runnable
{
  final MainActivity activity;

  FeedbackSyncRunnable(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    new FeedbackAgent(this.activity.getApplicationContext()).sync();
  }
}
