/*
 * Opens settings through Navigator.openSetting with the application context on each click; unlike
 * the debounced UserCenter listeners, it filters no repeats and bypasses the activity's onClick.
 */
package com.zallalio.android.activity;

import android.view.View;

import com.zallalio.android.util.Navigator;

final class UserCenterSettingIconClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UserCenterSettingIconClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openSetting(this.activity.getApplicationContext());
    }
}
