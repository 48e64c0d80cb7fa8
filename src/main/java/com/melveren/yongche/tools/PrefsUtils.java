/*
 * Wraps one private SharedPreferences file with typed getters and putters for strings, longs, ints
 * and booleans. The file is opened on the first call of any method and cached in a static field,
 * so the Context passed to later calls is ignored. Every write uses commit, which returns whether
 * the write reached storage.
 */
package com.melveren.yongche.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 */
public class PrefsUtils {
    /**
     * Shared by every method and set by whichever call comes first.
     */
    private static SharedPreferences prefs;
    private static final String PREFS_NAME = "1byongche";

    public static boolean putString(Context context, String key, String value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);

        // commit writes synchronously, so calling it on the main thread blocks until the file is
        // written.
        return editor.commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        // Each getter returns the default only when the key is absent; a key stored with another
        // type throws ClassCastException.
        return prefs.getString(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);

        return editor.commit();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getLong(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);

        return editor.commit();
    }

    public static long getInt(Context context, String key, int defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        // The stored int is widened to long on return, so callers receive a long.
        return prefs.getInt(key, defaultValue);
    }


    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(key, value);

        return editor.commit();
    }
}
