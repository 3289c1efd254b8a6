/*
 * Lazily builds one PrefsStore in a static field and hands that same instance to every caller. It
 * is built with the first caller's Context.
 */
package com.zallalio.android.util;

import android.content.Context;

import com.dalreto.PrefsStore;

public final class PreferenceHolder {

    public static PrefsStore prefs;
    public static PrefsStore getPrefs(Context c) {
        if (prefs == null) {
            prefs = new PrefsStore(c, "dea.setting");

        }
        return prefs;
    }

}
