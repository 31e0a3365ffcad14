/*
 * Base record of package name, user id, label and icon, which can be filled from an
 * InstalledAppInfo and the PackageManager.
 */
package com.telrera.anywhere.page.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.elrozo.virtual.remote.InstalledAppInfo;

public class AppInfoBase {
    public String packageName;
    public int userId;
    public String label;
    public Drawable icon;

    public AppInfoBase() {
    }

    public AppInfoBase(Context context, InstalledAppInfo info, int userId) {
        super();
        // A null info is accepted: packageName becomes null, and label and icon stay unset.
        packageName = info == null ? null : info.a;
        this.userId = userId;
        if (info != null)
            loadLabelAndIcon(context, info.c(info.d()[0]));
    }

    /**
     * Any Throwable, including one from a null label returned by loadLabel, is printed and
     * swallowed, leaving whatever fields were already set.
     */
    private void loadLabelAndIcon(Context context, ApplicationInfo applicationInfo) {
        if (applicationInfo == null)
            return;
        PackageManager pm = context.getPackageManager();
        try {
            label = applicationInfo.loadLabel(pm).toString();
            icon = applicationInfo.loadIcon(pm);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
