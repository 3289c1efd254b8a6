/*
 * Runs when the login dialog is cancelled. It finishes the activity only if the flag was set and
 * the user is still not logged in at that moment. A login completed before the cancel keeps the
 * activity open.
 */
package com.zallalio.android.util;

import android.app.Activity;
import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnCancelListener {
    final Activity activity;
    final boolean finishOnCancel;

    LoginCancelListener(Activity activity, boolean finishOnCancel) {
        this.activity = activity;
        this.finishOnCancel = finishOnCancel;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {

        if (!UserSession.isLoggedIn(activity) && finishOnCancel) {
            activity.finish();
        }
    }
}
