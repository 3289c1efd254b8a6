/*
 * Receives the message that YaoYaoLeShakeListener posts and acts on it. For message 10 it asks the
 * activity for a result when the session is logged in, and otherwise shows the login dialog. Any
 * other message is ignored.
 */
package com.zallalio.android.activity;

import android.os.Handler;
import android.os.Message;

import com.zallalio.android.util.UserSession;

final class YaoYaoLeHandler extends Handler {
  final YaoYaoLeActivity activity;

  YaoYaoLeHandler(YaoYaoLeActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch(msg.what) {
      // 10 is sent after a shake was detected
      case 10:
        if(UserSession.isLoggedIn(this.activity.getApplicationContext())) {
          YaoYaoLeActivity.requestResult(this.activity);
        } else {
          UserSession.showLoginDialog(this.activity, true);
        }
        break;
      default:
        break;
    }

  }
}
