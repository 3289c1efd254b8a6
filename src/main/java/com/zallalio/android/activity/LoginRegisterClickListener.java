package com.zallalio.android.activity;

import android.view.View;

import com.zallalio.android.util.Navigator;

final class LoginRegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Same as LoginRightViewClickListener: open the user center, then finish the login screen.
        Navigator.openUserCenter(this.activity.getApplicationContext());
        this.activity.finish();

    }
}
