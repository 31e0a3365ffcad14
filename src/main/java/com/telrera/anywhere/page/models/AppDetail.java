/*
 * Plain holder for one app's details: flags, icon, label text, name, package name, version code,
 * permissions and a system marker.
 */
package com.telrera.anywhere.page.models;

import android.graphics.drawable.Drawable;

public class AppDetail {
    public boolean system;
    public Drawable icon;
    public String name;
    public String packageName;
    public int flags;
    public int versionCode;
    public String[] permissions;
    public CharSequence labelText;
}
