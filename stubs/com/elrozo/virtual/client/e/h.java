/*
 * Stand-in for the core of the app-virtualization engine, which no registry serves and which is
 * not rebuilt here. It keeps the apps added to it (from the host's PackageManager, by a package:
 * or file:// Uri) with their user ids; nothing runs inside a virtual space on this host.
 * The engine knows the same object as client.core.VirtualCore.
 */
package com.elrozo.virtual.client.e;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.remote.InstalledAppInfo;
import com.elrozo.virtual.remote.VAppInstallerParams;
import com.elrozo.virtual.remote.VAppInstallerResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class h {

    private static final h INSTANCE = new VirtualCore();
    private final Map<String, InstalledAppInfo> installed = new LinkedHashMap<>();
    private volatile boolean launched;

    protected h() {
    }

    public static h h() {
        return INSTANCE;
    }

    /** The host application, found the way the engine finds it before any setup. */
    public static Application host() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the engine has been started in this process. */
    public boolean X() {
        return launched;
    }

    /** Starts the engine. */
    public void H0() {
        launched = true;
    }

    /** The host's target SDK. */
    public int N() {
        return host().getApplicationInfo().targetSdkVersion;
    }

    /** The app added under this package, or null. */
    public synchronized InstalledAppInfo v(String pkg, int flags) {
        return installed.get(pkg);
    }

    public synchronized List<InstalledAppInfo> w(int flags) {
        return new ArrayList<>(installed.values());
    }

    /** Whether an added app can be launched: the host knows a launch intent for it. */
    public boolean e0(String pkg) {
        return v(pkg, 0) != null && host().getPackageManager().getLaunchIntentForPackage(pkg) != null;
    }

    public synchronized boolean U(int userId, String pkg) {
        InstalledAppInfo info = installed.get(pkg);
        return info != null && info.hasUser(userId);
    }

    /** Adds the app named by a package: Uri or an APK's file:// Uri; adding it again adds a clone. */
    public synchronized VAppInstallerResult R(Uri uri, VAppInstallerParams params) {
        PackageManager pm = host().getPackageManager();
        PackageInfo pkgInfo;
        String apkPath;
        try {
            if ("package".equals(uri.getScheme())) {
                pkgInfo = pm.getPackageInfo(uri.getSchemeSpecificPart(), 0);
                apkPath = pkgInfo.applicationInfo.sourceDir;
            } else {
                apkPath = uri.getPath();
                pkgInfo = pm.getPackageArchiveInfo(apkPath, 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            pkgInfo = null;
            apkPath = null;
        }
        if (pkgInfo == null) {
            return new VAppInstallerResult(null, VAppInstallerResult.STATUS_FAILED);
        }
        InstalledAppInfo info = installed.get(pkgInfo.packageName);
        if (info == null) {
            installed.put(pkgInfo.packageName, new InstalledAppInfo(pkgInfo.packageName, apkPath));
        } else {
            info.addUser();
        }
        return new VAppInstallerResult(pkgInfo.packageName, VAppInstallerResult.STATUS_SUCCESS);
    }

    /** Whether the app is installed for this user. */
    public boolean F0(String pkg, int userId) {
        return U(userId, pkg);
    }
}
