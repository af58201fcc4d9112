/*
 * Stores and reads string, long and boolean values in one private preferences file reached through
 * the application instance, so every caller shares the same keys.
 */
package com.ralbero.xyshipper.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbero.xyshipper.engine.HuApplication;

/**
 * 应用级的简单键值存储
 */
public class SharedPreferenceHelper {

    private static final String NAME = "shared_preference_helper";

    /**
     * The preferences are looked up on each call rather than kept in a field.
     */
    private static SharedPreferences getPreferences() {
        return HuApplication.sharedInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value in memory.
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void saveLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * 未保存过时为false
     */
    public static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }
}
