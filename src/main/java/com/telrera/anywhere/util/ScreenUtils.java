/*
 * Reads the current display width in pixels from the application's resources on each call.
 */
package com.telrera.anywhere.util;

import com.telrera.anywhere.App;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return App.getInstance().getResources().getDisplayMetrics().widthPixels;
    }
}
