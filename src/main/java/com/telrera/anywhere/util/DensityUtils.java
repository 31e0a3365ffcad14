/*
 * Converts between pixels and dp using the app's display density, rounding to the nearest integer
 * by adding 0.5 before truncating.
 */
package com.telrera.anywhere.util;

import com.telrera.anywhere.App;

public class DensityUtils {

    public static int pxToDp(float pxValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dpToPx(float dpValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        // For example, at density 2.75, 16 dp → 44.0 + 0.5 → 44 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
