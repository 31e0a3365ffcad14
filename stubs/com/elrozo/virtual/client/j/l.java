/*
 * Stand-in for the app-virtualization engine's package manager: a clone's ApplicationInfo is the
 * host's.
 */
package com.elrozo.virtual.client.j;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.elrozo.virtual.client.e.h;

public class l {

    private static final l INSTANCE = new l();

    public static l d() {
        return INSTANCE;
    }

    public ApplicationInfo g(String pkg, int flags, int userId) {
        try {
            return h.host().getPackageManager().getApplicationInfo(pkg, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
