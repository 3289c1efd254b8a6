/*
 * Opens the user center through Navigator using the application context, then finishes
 * LoginActivity so the login screen does not stay behind it.
 */
package com.zallalio.android.activity;

import android.view.View;

import com.zallalio.android.util.Navigator;

final class LoginRightViewClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginRightViewClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openUserCenter(this.activity.getApplicationContext());
        this.activity.finish();

    }
}
