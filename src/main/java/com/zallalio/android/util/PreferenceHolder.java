package com.zallalio.android.util;

import android.content.Context;

import com.preference.PreferenceStore;

public final class PreferenceHolder {

    public static PreferenceStore prefs;
    /**
     * The store is created once from the first Context passed in and shared afterwards.
     */
    public static PreferenceStore getPrefs(Context c) {
        if (prefs == null) {
            prefs = new PreferenceStore(c, "dea.setting");

        }
        return prefs;
    }

}
