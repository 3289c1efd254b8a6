package com.zallalio.android.activity;

import android.view.View;

import com.zallalio.android.util.Navigator;

final class LoginCloseListener1 implements View.OnClickListener {

    final LoginActivity activity;

    LoginCloseListener1(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Closing login always goes to the user center; the login screen then finishes.
        Navigator.openUserCenter(this.activity.getApplicationContext());
        this.activity.finish();

    }
}
