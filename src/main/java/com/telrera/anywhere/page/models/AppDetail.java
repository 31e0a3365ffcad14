/*
 * Plain holder for one app's details: target SDK, icon, label text, APK path, package name,
 * number of clones, permissions and whether the host has it installed.
 */
package com.telrera.anywhere.page.models;

import android.graphics.drawable.Drawable;

public class AppDetail {
    public boolean installed;
    public Drawable icon;
    public String apkPath;
    public String packageName;
    public int targetSdkVersion;
    public int cloneCount;
    public String[] permissions;
    public CharSequence labelText;
}
