package com.zallalio.android.activity;

import android.view.View;

import com.zallalio.android.util.Navigator;

final class UserCenterClickListener2 implements View.OnClickListener {

    final UserCenterActivity activity;

    UserCenterClickListener2(UserCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Behaves exactly like UserCenterClickListener1: the view is unused and settings open.
     */
    @Override
    public final void onClick(View v) {
        Navigator.openSetting(this.activity.getApplicationContext());
    }
}
