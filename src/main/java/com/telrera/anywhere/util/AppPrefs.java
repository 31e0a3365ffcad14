/*
 * A thin wrapper over the "app_prefs" file that stores and removes strings by key.
 */
package com.telrera.anywhere.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrera.anywhere.App;

/** A second preferences file, for the JSON kept per route plan. */
public class AppPrefs {

    /**
     * Opened from the application context, so every instance reads and writes the same file.
     */
    private final SharedPreferences prefs = App.getInstance().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);

    public void putString(String key, String value) {
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // Returns null when the key was never stored or has been removed.
        return prefs.getString(key, null);
    }

    public void clearPackage(String key) {
        prefs.edit().remove(key).apply();
    }
}
