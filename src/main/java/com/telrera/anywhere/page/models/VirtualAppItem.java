/*
 * Adapts an InstalledAppItem into an AppInfo entry for a given user, keeping its own copy of the
 * icon and looking up an InstalledAppInfo for the package. Every can* capability returns true, and
 * isSystem reads from that InstalledAppInfo.
 */
package com.telrera.anywhere.page.models;

import android.graphics.drawable.Drawable;

import com.elrozo.virtual.remote.InstalledAppInfo;

public class VirtualAppItem extends AppInfo {
    public String packageName;
    public String label;
    public Drawable icon;
    public int userId;
    public InstalledAppInfo appInfo;

    public VirtualAppItem(InstalledAppItem app, int user) {
        this.userId = user;
        appInfo = com.elrozo.virtual.client.e.h.h().v(app.packageName, 0);
        firstOpen = !appInfo.m(user);
        // Builds a new Drawable from the source's ConstantState, so bounds or alpha changed on
        // this item do not affect the original; without a ConstantState the icon stays null.
        Drawable d = app.icon;
        if (d != null) {
            Drawable.ConstantState cs = d.getConstantState();
            if (cs != null)
                icon = cs.newDrawable();
        }
        label = app.label;
        packageName = app.packageName;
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
        return userId;
    }

    @Override
    public boolean isSystem() {
        return appInfo.g;
    }

    @Override
    public boolean isFirstOpen() {
        return firstOpen;
    }

    /**
     * loading is inherited from AppInfo and is never set in this class.
     */
    @Override
    public boolean isLoading() {
        return loading;
    }
}
