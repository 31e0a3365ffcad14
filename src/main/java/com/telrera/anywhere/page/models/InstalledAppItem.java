/*
 * Describes an installed app for user 0 as one entry in a list of AppInfo items. The constructor
 * takes the package name and system flag from InstalledAppInfo, then loads the label and icon,
 * preferring InstalledInfoCache over the PackageManager. All can* capabilities return true, and
 * getUserId() always returns 0.
 */
package com.telrera.anywhere.page.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.elrozo.virtual.helper.InstalledInfoCache;
import com.elrozo.virtual.remote.InstalledAppInfo;

public class InstalledAppItem extends AppInfo {
    public String packageName;
    public String label;
    public Drawable icon;
    public boolean system;

    public InstalledAppItem(Context context, InstalledAppInfo info) {
        super();
        packageName = info.a;
        firstOpen = !info.m(0);
        system = info.g;
        // Uses the first element of info.d(), so that array must not be empty.
        loadLabelAndIcon(context, info.c(info.d()[0]));
    }

    /**
     * A cached entry for the package supplies both label and icon; otherwise both come from the
     * PackageManager. A null ApplicationInfo leaves them unset, and any Throwable, including one
     * from a null label returned by loadLabel, is printed and swallowed.
     */
    private void loadLabelAndIcon(Context context, ApplicationInfo applicationInfo) {
        if (applicationInfo == null)
            return;
        PackageManager pm = context.getPackageManager();
        try {
            InstalledInfoCache.CacheItem item = InstalledInfoCache.b(applicationInfo.packageName);
            if (item == null) {
                label = applicationInfo.loadLabel(pm).toString();
                icon = applicationInfo.loadIcon(pm);
            } else {
                label = item.getLabel();
                icon = item.getIcon();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean canReorder() {
        return true;
    }

    @Override
    public boolean canLaunch() {
        return true;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public boolean canCreateShortcut() {
        return true;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public int getUserId() {
        return 0;
    }

    @Override
    public boolean isSystem() {
        return system;
    }

    @Override
    public boolean isFirstOpen() {
        return firstOpen;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
