/*
 * Static accessors over the application's default SharedPreferences, which are looked up again on
 * every call. Writes use apply, so they return before the data reaches disk. Each getter takes the
 * value to return when the key is absent.
 */
package com.telrera.anywhere.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telrera.anywhere.App;

import java.util.HashSet;
import java.util.Set;

/** The app's default preferences file. */
public final class PrefsUtil {

    private PrefsUtil() {
    }

    private static SharedPreferences prefs() {
        // Context caches each preferences file, so repeated lookups return the same object.
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // Returns defValue when the key is absent. A key stored under another type throws
        // ClassCastException.
        return prefs().getBoolean(key, defValue);
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        // Removing a key that is absent has no effect.
        prefs().edit().remove(key).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** A copy the caller may change and put back. */
    public static Set<String> getStringSet(String key, Set<String> defValue) {
        // null is passed as the default only to detect absence.
        Set<String> set = prefs().getStringSet(key, null);
        // When the key is absent, the caller's own defValue object is returned, not a copy of it.
        return set == null ? defValue : new HashSet<>(set);
    }

    public static void putStringSet(String key, Set<String> value) {
        prefs().edit().putStringSet(key, value).apply();
    }
}
