/*
 * Opens the user center from the activity when the login dialog's button is clicked. The clicked
 * button index is ignored.
 */
package com.zallalio.android.util;

import android.app.Activity;
import android.content.DialogInterface;

final class LoginDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;

    LoginDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        Navigator.openUserCenter(activity);
    }
}
