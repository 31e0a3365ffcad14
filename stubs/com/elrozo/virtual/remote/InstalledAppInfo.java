/*
 * Stand-in for the app-virtualization engine's record of an added app: its package (a), APK path
 * (a()), the user id of each clone (d()) and which clones were launched (m()).
 */
package com.elrozo.virtual.remote;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.elrozo.virtual.client.e.h;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InstalledAppInfo {

    public final String a;
    /** Whether the clone runs the host's own APK; this engine keeps no copy, so it does. */
    public final boolean g = true;
    private final String apkPath;
    private final List<Integer> users = new ArrayList<>();
    private final Set<Integer> launched = new HashSet<>();

    public InstalledAppInfo(String pkg, String apkPath) {
        this.a = pkg;
        this.apkPath = apkPath;
        users.add(0);
    }

    public String a() {
        return apkPath;
    }

    public ApplicationInfo c(int userId) {
        try {
            return h.host().getPackageManager().getApplicationInfo(a, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public synchronized int[] d() {
        return users.stream().mapToInt(Integer::intValue).toArray();
    }

    public synchronized boolean m(int userId) {
        return launched.contains(userId);
    }

    public synchronized boolean hasUser(int userId) {
        return users.contains(userId);
    }

    public synchronized void addUser() {
        int next = 0;
        while (users.contains(next)) {
            next++;
        }
        users.add(next);
    }

    public synchronized void setLaunched(int userId) {
        launched.add(userId);
    }
}
