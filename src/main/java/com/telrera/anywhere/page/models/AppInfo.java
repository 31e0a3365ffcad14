/*
 * Abstract clone row: subclasses answer which list actions apply and supply the icon, name,
 * package and user id.
 */
package com.telrera.anywhere.page.models;

import android.graphics.drawable.Drawable;

/** One clone in the engine, as the clone lists show it. */
public abstract class AppInfo {

    /**
     * Public flags that list code can set directly. isFirstOpen and isLoading are abstract, so
     * what they return is up to each subclass.
     */
    public boolean firstOpen;
    public boolean loading;

    public abstract boolean canReorder();

    public abstract boolean canLaunch();

    public abstract boolean canDelete();

    public abstract boolean canCreateShortcut();

    public abstract Drawable getIcon();

    public abstract String getName();

    public abstract String getPackageName();

    public abstract int getUserId();

    public abstract boolean isSystem();

    public abstract boolean isFirstOpen();

    public abstract boolean isLoading();
}
