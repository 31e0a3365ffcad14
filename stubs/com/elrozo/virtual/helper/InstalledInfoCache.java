/*
 * Stand-in for the app-virtualization engine's cache of labels and icons; it caches nothing, so
 * the app reads them from the PackageManager.
 */
package com.elrozo.virtual.helper;

import android.graphics.drawable.Drawable;

public final class InstalledInfoCache {

    private InstalledInfoCache() {
    }

    public interface CacheItem {
        String getLabel();

        Drawable getIcon();
    }

    public static CacheItem b(String pkg) {
        return null;
    }
}
