package com.zallalio.android.activity;

import android.view.View;

import com.zallalio.android.util.Navigator;

final class UserCenterClickListener1 implements View.OnClickListener {

    final UserCenterActivity activity;

    UserCenterClickListener1(UserCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens settings from the application context; the clicked view is ignored here.
     */
    @Override
    public final void onClick(View v) {
        Navigator.openSetting(this.activity.getApplicationContext());
    }
}
