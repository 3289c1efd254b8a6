package com.zallalio.android.activity;

import android.view.View;

import com.zallalio.android.util.Navigator;

final class LoginCloseListener2 implements View.OnClickListener {

    final LoginActivity activity;

    LoginCloseListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Same as LoginCloseListener1: open the user center, then finish the login screen.
        Navigator.openUserCenter(this.activity.getApplicationContext());
        this.activity.finish();

    }
}
