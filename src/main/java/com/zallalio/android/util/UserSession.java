/*
 * Stores the user's state across two stores: uid and device id go through DeviceIdManager, other
 * fields into PreferenceHolder's PrefsStore. The uid is the login flag; only a value above zero
 * counts as logged in, and logout writes -1.
 */
package com.zallalio.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.dalreto.DeviceIdManager;
import com.dalreto.PrefsStore;
import com.zallalio.android.R;
import com.zallalio.android.model.UserInfo;

public final class UserSession {

    public static void saveUserInfo(Context context, UserInfo userInfo) {
        if (userInfo != null) {
            // Each field is written only when it looks set, so a partial UserInfo updates just
            // those fields. A uid of 0 is still saved, yet isLoggedIn reports false for it.
            if (userInfo.getUid() >= 0) {
                saveUid(context, userInfo.getUid() + "");
            }
            if (userInfo.getPoint() >= 0) {
                setPoint(context, userInfo.getPoint() );// 设置积分
            }
            // Blank strings such as "  " fail the trim check and leave the stored value unchanged.
            if (userInfo.getNick_name() != null && userInfo.getNick_name().trim().length() > 0) {
                saveNickName(context, userInfo.getNick_name());
            }
            if (userInfo.getPhone_no() != null && userInfo.getPhone_no().trim().length() > 0) {
                String phone_no = userInfo.getPhone_no();
                PrefsStore p = PreferenceHolder.getPrefs(context);
                p.putString("phone_no", phone_no);// 存储电话号码
                p.save();
            }
            if (userInfo.getUser_device_id() !=null && userInfo.getUser_device_id().trim().length() > 0) {
                saveDeviceId(context, userInfo.getUser_device_id());
            }
            if (userInfo.getSex() != null && userInfo.getSex().trim().length() > 0) {
                String sex = userInfo.getSex();
                PrefsStore p = PreferenceHolder.getPrefs(context);
                p.putString("sex", sex);// 用户性别
                p.save();
            }
            if (userInfo.getUser_account() != null && userInfo.getUser_account().trim().length() > 0) {
                String user_account = userInfo.getUser_account();
                PrefsStore p = PreferenceHolder.getPrefs(context);
                p.putString("user_account", user_account);// 用户账号
                p.save();
            }
        }
    }

    public static boolean isLoggedIn(Context context) {
        boolean logged = false;
        // A missing or non-numeric value makes parseInt throw, and the empty catch turns that into
        // false. A stored "-1" after logout also gives false.
        String sUid = DeviceIdManager.getStoredValue(context, "uid");
        try {
            if (Integer.parseInt(sUid) > 0) {
                logged = true;
            }
        } catch (Exception e) {
        }
        return logged;
    }

    public static UserInfo loadUserInfo(Context context) {
        String sUid = DeviceIdManager.getStoredValue(context, "uid");
        UserInfo userInfo = new UserInfo();
        // A uid of "-1" or "0" returns null. If parsing throws, the method goes on and returns a
        // UserInfo with uid at its default, filled from the other stores.
        try {
            int iUid = Integer.parseInt(sUid);
            if (iUid <= 0) {
                return null;
            }
            userInfo.uid = iUid ;
        } catch (Exception e) {
        }
        userInfo.phone_no = PreferenceHolder.getPrefs(context).getString("phone_no", null);
        userInfo.point = getPoint(context) ;
        userInfo.sex = PreferenceHolder.getPrefs(context).getString("sex", "") ;
        userInfo.user_device_id = DeviceIdManager.getStoredValue(context, "user_device_id") ;
        userInfo.nick_name = getNickName(context) ;
        userInfo.user_account = PreferenceHolder.getPrefs(context).getString("user_account", "") ;
        return userInfo;
    }

    public static String getDeviceId(Context context) {
        String deviceId = DeviceIdManager.getStoredValue(context, "user_device_id");
        // A null or blank stored id is replaced by DeviceIdManager.getDeviceId and stored, so
        // later calls return that same value.
        if (deviceId == null || "".equals(deviceId.trim())) {
            deviceId = DeviceIdManager.getDeviceId(context);
            saveDeviceId(context, deviceId);
        }
        return deviceId;
    }


    private static void saveUid(Context c, String uid) {
       DeviceIdManager.storeValue(c, "uid", uid);
    }

    private static void saveDeviceId(Context c, String deviceId) {
        DeviceIdManager.storeValue(c, "user_device_id", deviceId);
    }

    private static void saveNickName(Context c, String nickName) {
        PrefsStore p = PreferenceHolder.getPrefs(c);
        p.putString("nick_name", nickName);
        p.save();
    }

    public static String getNickName(Context c) {
        return PreferenceHolder.getPrefs(c).getString("nick_name", "");
    }

    public static void setPoint(Context c, int point) {
        PrefsStore p = PreferenceHolder.getPrefs(c);
        // The point is written as an int through the editor and committed, then save runs.
        // getPoint reads it back with 0 as default.
        p.editor.putInt("point", point);
        p.editor.commit();
        p.save();
    }

    public static int getPoint(Context c) {
        return PreferenceHolder.getPrefs(c).prefs.getInt("point", 0);
    }

    public static void logout(Context context) {
        // Only the nickname and uid are reset; point, phone, sex, account and device id stay
        // stored. With uid -1, isLoggedIn is false and loadUserInfo returns null.
        saveNickName(context, "");
        saveUid(context, "-1");
    }



    public static void showLoginDialog(Activity activity, boolean finishIfcancel) {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                activity);

        alertBuilder.setTitle(R.string.login_dialog_title);
        alertBuilder.setMessage(R.string.login_dialog_msg);
        alertBuilder.setNegativeButton(R.string.login_dialog_user_center, new LoginDialogListener(activity));
        alertBuilder.setOnCancelListener(new LoginCancelListener(activity, finishIfcancel));

        final AlertDialog alert = alertBuilder.create();
        // Outside touches do not cancel the dialog, so LoginCancelListener runs only on other
        // cancels such as the back key.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

}
