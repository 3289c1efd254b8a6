package com.zallalio.android.activity;

import android.view.View;

import com.zallalio.android.util.Navigator;

final class UserCenterSettingTextClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UserCenterSettingTextClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Behaves exactly like UserCenterSettingIconClickListener: the view is unused and settings open.
     */
    @Override
    public final void onClick(View v) {
        Navigator.openSetting(this.activity.getApplicationContext());
    }
}
