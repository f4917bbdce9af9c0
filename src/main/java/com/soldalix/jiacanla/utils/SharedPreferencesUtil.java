package com.soldalix.jiacanla.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's one preferences file.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "jiacanla_prefs";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key has no value.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
