/*
 * Shows long toasts and derives a content width from the screen size.
 */
package com.zallalio.android.util;

import android.content.Context;
import android.widget.Toast;

import com.b.device.DeviceInfo;

public final class UiUtils {

    public static void showToast(Context current, int msgRes) {
        Toast.makeText(current, msgRes, Toast.LENGTH_LONG).show();
    }

    public  static int getContentWidth(Context context) {

        int[] screenSize = DeviceInfo.getScreenSize(context);
        // The fallback is 300 when DeviceInfo gives null or an empty array. Otherwise the first
        // entry minus 80 is used, e.g. 720 gives 640.
        int contentWidth = 300 ;
        if (screenSize != null && screenSize.length > 0) {
            contentWidth = screenSize[0] - 80;
        }
        return contentWidth;
    }
}
