/*
 * Reads pick the typed getter from the runtime class of the default, and writes pick it from the
 * value, so a key must be read with a default of the type it was written with. The getters that
 * take no file name use the default preferences file, and every write commits with apply.
 */
package com.galrolin.merchantForAndroid.shengyunTool.assit;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed SharedPreferences access. get returns a value of the default's type (String, Integer,
 * Boolean, Float or Long). Without a file name the app's default preferences file is used.
 */
public class SharedPreferencesUtils {

    public static Object get(Context context, String key, Object defaultObject) {
        return get(PreferenceManager.getDefaultSharedPreferences(context), key, defaultObject);
    }

    public static Object get(Context context, String fileName, String key, Object defaultObject) {
        return get(context.getSharedPreferences(fileName, Context.MODE_PRIVATE), key, defaultObject);
    }

    public static void putAndApplyDefault(Context context, String key, Object value) {
        put(PreferenceManager.getDefaultSharedPreferences(context), key, value);
    }

    public static void putAndApply(Context context, String fileName, String key, Object value) {
        put(context.getSharedPreferences(fileName, Context.MODE_PRIVATE), key, value);
    }

    /**
     * Example: CommonUtils reads the stored offset with 0L, so it uses getLong; reading that key
     * with the default 0 would call getInt, and SharedPreferences throws ClassCastException on a
     * type mismatch.
     */
    private static Object get(SharedPreferences sp, String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any other default, a Double or null included, reads the key as a String.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    private static void put(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are stored as their toString text, e.g. the Double 1.5 becomes "1.5";
            // putString with null removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once, so a get right after sees the new value
        // while the disk write finishes in the background.
        editor.apply();
    }
}
