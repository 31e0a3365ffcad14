/*
 * Pairs an app's package name and user id, inherited from AppInfoBase, with a VLocation and a
 * second user id, userId2. The context constructor fills in label and icon through the
 * PackageManager, and toString prints only the package, user id and location.
 */
package com.telrera.anywhere.page.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.elrozo.virtual.remote.InstalledAppInfo;
import com.elrozo.virtual.remote.vloc.VLocation;

public class VirtualAppLocation extends AppInfoBase {
    public VLocation location;
    public int userId2;

    public VirtualAppLocation() {
    }

    public VirtualAppLocation(Context context, InstalledAppInfo info, int userId) {
        super();
        packageName = info.a;
        this.userId = userId;
        // Uses the first element of info.d(), so that array must hold at least one entry.
        loadLabelAndIcon(context, info.c(info.d()[0]));
    }

    /**
     * A null ApplicationInfo leaves label and icon unset; any Throwable is printed and swallowed,
     * so a failed icon load can still leave the label set.
     */
    private void loadLabelAndIcon(Context context, ApplicationInfo applicationInfo) {
        if (applicationInfo == null)
            return;
        PackageManager pm = context.getPackageManager();
        try {
            CharSequence cs = applicationInfo.loadLabel(pm);
            if (cs != null)
                label = cs.toString();
            icon = applicationInfo.loadIcon(pm);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "LocationData{" +
                "packageName='" + packageName + '\'' +
                ", userId=" + userId +
                ", location=" + location +
                '}';
    }
}
