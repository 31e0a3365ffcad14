/*
 * Carries a small parcelable description of an app: package name, APK path, label, install state,
 * version code and permissions. It can be built from field values, from an AppDetail or from a
 * Parcel, and getUri() turns it into either a package URI or a file URI.
 */
package com.telrera.anywhere.page.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class AppInfoLite implements Parcelable {
    public String packageName;
    public String apkPath;
    public String label;
    public boolean installed;
    public int cloneCount;
    public String[] permissions;

    public AppInfoLite(String packageName, String apkPath, String label, boolean installed, int cloneCount, String[] permissions) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.label = label;
        this.installed = installed;
        this.cloneCount = cloneCount;
        this.permissions = permissions;
    }

    /**
     * Leaves cloneCount at 0.
     */
    public AppInfoLite(String packageName, String apkPath, String label, boolean installed, String[] permissions) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.label = label;
        this.installed = installed;
        this.permissions = permissions;
    }

    protected AppInfoLite(Parcel in) {
        packageName = in.readString();
        apkPath = in.readString();
        label = in.readString();
        installed = in.readByte() != 0;
        cloneCount = in.readInt();
        permissions = in.createStringArray();
    }

    public AppInfoLite(AppDetail app) {
        this(app.packageName, app.apkPath, String.valueOf(app.labelText), app.installed, app.cloneCount, app.permissions);
    }


    /**
     * An installed app is addressed as package:<packageName>; otherwise the URI points at apkPath,
     * which must then be non-null because new File(null) throws NullPointerException.
     */
    public Uri getUri() {
        if (installed)
            return Uri.parse("package:" + packageName);
        return Uri.fromFile(new File(apkPath));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(apkPath);
        dest.writeString(label);
        // installed travels as one byte, 1 or 0, and is read back as true for any non-zero value;
        // the write order must match the Parcel constructor field for field.
        dest.writeByte((byte) (installed ? 1 : 0));
        dest.writeInt(cloneCount);
        dest.writeStringArray(permissions);
    }

    public static final Creator<AppInfoLite> CREATOR = new Creator<AppInfoLite>() {
        @Override
        public AppInfoLite createFromParcel(Parcel in) {
            return new AppInfoLite(in);
        }

        @Override
        public AppInfoLite[] newArray(int size) {
            return new AppInfoLite[size];
        }
    };
}
