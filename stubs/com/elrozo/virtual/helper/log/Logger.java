/*
 * Stand-in for the app-virtualization engine's log.
 */
package com.elrozo.virtual.helper.log;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
