/*
 * Starts MainActivity with FLAG_ACTIVITY_NEW_TASK from the splash screen's application context,
 * then finishes SplashActivity so it leaves the back stack.
 */
package com.zallalio.android.activity;

import android.content.Intent;

final class SplashToMainRunnable
  implements Runnable
{
  final SplashActivity activity;

  SplashToMainRunnable(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
