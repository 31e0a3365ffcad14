/*
 * Stand-in for the app-virtualization engine's activity manager. No host here runs an app inside a
 * virtual space, so a launch starts the app's own launch intent and marks the clone as launched.
 */
package com.elrozo.virtual.client.j;

import android.content.Intent;

import com.elrozo.virtual.client.e.h;
import com.elrozo.virtual.remote.InstalledAppInfo;

public class f_2 {

    private static final f_2 INSTANCE = new f_2();

    public static f_2 j() {
        return INSTANCE;
    }

    public boolean M(int userId, String pkg) {
        InstalledAppInfo info = h.h().v(pkg, 0);
        Intent launch = h.host().getPackageManager().getLaunchIntentForPackage(pkg);
        if (info == null || !info.hasUser(userId) || launch == null) {
            return false;
        }
        h.host().startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        info.setLaunched(userId);
        return true;
    }
}
