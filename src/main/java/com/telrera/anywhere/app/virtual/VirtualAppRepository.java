/*
 * Builds the app lists the UI shows from three sources: packages on the device, APK files under a
 * storage root, and the InstalledAppInfo entries from h.h().w(0). Each public loader submits its
 * private counterpart to the shared task runner and returns that Promise. buildAppInfos filters,
 * converts and sorts PackageInfo lists for the first two sources. loadVirtualAppsList fills
 * aliasMap, which resolveAlias reads, so labels are found only after a virtual-app load has run.
 */
package com.telrera.anywhere.app.virtual;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.elrozo.virtual.client.e.h;
import com.elrozo.virtual.client.stub.c_2;
import com.elrozo.virtual.remote.InstalledAppInfo;
import com.elrozo.virtual.remote.VAppInstallerParams;
import com.elrozo.virtual.remote.VAppInstallerResult;
import com.telrera.anywhere.abs.ui.UiUtils;
import com.telrera.anywhere.page.models.AppInfo;
import com.telrera.anywhere.page.models.AppInfoLite;
import com.telrera.anywhere.page.models.AppDetail;
import com.telrera.anywhere.page.models.InstalledAppItem;
import com.telrera.anywhere.page.models.VirtualAppItem;

import appfilter.util.rules.PackageFilter;
import org.jdeferred.Promise;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VirtualAppRepository implements AppRepository {

    private Context context;

    /**
     * Package name to display label; only loadVirtualAppsList writes it and nothing removes
     * entries, so labels persist across reloads.
     */
    private final Map<String, String> aliasMap = new HashMap<>();


    /**
     * Chinese-locale collation, used to order labels when clone counts tie.
     */
    private static final Collator collator = Collator.getInstance(Locale.CHINA);

    /**
     * Relative directories under the scan root whose top-level .apk files are read; these are the
     * places scanned, not excluded, and "." makes the root itself one of them.
     */
    private static final List<String> SKIP_DIRS = Arrays.asList(".", "backups/apps", "wandoujia/app", "tencent/tassistant/apk", "BaiduAsa9103056",
        "360Download", "pp/downloader", "pp/downloader/apk", "pp/downloader/silent/apk");

    public VirtualAppRepository(Context context) {
        this.context = context;
    }

    /**
     * installed marks host packages and turns on the system-package filter; skipVirtual turns on
     * the PackageFilter check. Packages without code or without any source path are dropped before
     * conversion.
     */
    private List<AppDetail> buildAppInfos(Context context, List<PackageInfo> pkgInfoList, boolean installed, boolean skipVirtual) {
        PackageManager pm = context.getPackageManager();
        List<AppDetail> appInfoList = new ArrayList<>(pkgInfoList.size());
        for (PackageInfo pkgInfo : pkgInfoList) {
            if (c_2.i(pkgInfo.packageName)) {
                continue;
            }

            if (skipVirtual && PackageFilter.isFiltered(pkgInfo.packageName)) {
                continue;
            }

            if (installed && isSystemPackage(pkgInfo)) {
                continue;
            }

            if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_HAS_CODE) == 0) {
                // Package does not contain any dex file
                continue;
            }

            // Prefer the public path and fall back to sourceDir; an entry with neither is dropped.
            String path = pkgInfo.applicationInfo.publicSourceDir;
            if (path == null) {
                path = pkgInfo.applicationInfo.sourceDir;
            }

            if (path == null) {
                continue;
            }

            InstalledAppInfo installedAppInfo = h.h().v(pkgInfo.packageName, 0);
            AppDetail appInfo = new AppDetail();
            appInfo.packageName = pkgInfo.packageName;
            appInfo.installed = installed;
            appInfo.apkPath = path;
            appInfo.icon = pkgInfo.applicationInfo.loadIcon(pm);
            appInfo.labelText = pkgInfo.applicationInfo.loadLabel(pm);
            appInfo.targetSdkVersion = pkgInfo.applicationInfo.targetSdkVersion;
            appInfo.permissions = pkgInfo.requestedPermissions;

            // When an InstalledAppInfo exists for the package, its a() value replaces the path and
            // cloneCount becomes the length of d(); otherwise cloneCount is not set here.
            if (installedAppInfo != null) {
                appInfo.apkPath = installedAppInfo.a();
                appInfo.cloneCount = installedAppInfo.d().length;
            }

            appInfoList.add(appInfo);
        }

        // Higher cloneCount comes first because the comparison is negated, and equal counts fall
        // back to label collation; counts 2, 0, 1 sort as 2, 1, 0.
        Collections.sort(appInfoList, (e1, e2) -> {
            int ret = Integer.compare(e1.cloneCount, e2.cloneCount);
            if (ret != 0) return -ret;
            return collator.compare(e1.labelText, e2.labelText);
        });

        return appInfoList;
    }

    /**
     * A package counts as system if its uid is below FIRST_APPLICATION_UID or either system flag
     * is set, so updated system apps are excluded as well.
     */
    private static boolean isSystemPackage(PackageInfo pkgInfo) {
        return (pkgInfo.applicationInfo.uid < Process.FIRST_APPLICATION_UID) ||
            ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) ||
            ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
    }

    private List<AppDetail> loadHostApps(Context context) throws Exception {
        List<PackageInfo> pkgInfoList = context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
        return buildAppInfos(context, pkgInfoList, true, true);
    }

    private List<AppDetail> loadApkFiles(Context context, File root) throws Exception {
        List<PackageInfo> pkgInfoList = scanApkFiles(context, root, SKIP_DIRS);
        // Archive entries are marked not installed, so neither the system-package nor the
        // PackageFilter check applies to them.
        return buildAppInfos(context, pkgInfoList, false, false);
    }

    /**
     * Reads only the immediate children of each listed directory, with no recursion; a missing or
     * unreadable directory gives null from listFiles and is skipped, and a null list yields an
     * empty result.
     */
    private List<PackageInfo> scanApkFiles(Context context, File root, List<String> skipDirs) {
        List<PackageInfo> result = new ArrayList<>();

        if (skipDirs == null) {
            return result;
        }

        for (String skip : skipDirs) {
            File dir = new File(root, skip);
            File[] files = dir.listFiles();
            if (files == null) continue;

            for (File file : files) {
                // The suffix check is case-insensitive, so "App.APK" also matches.
                if (!file.getName().toLowerCase().endsWith(".apk")) {
                    continue;
                }

                PackageInfo packageInfo = null;

                try {
                    // Pointing both source paths at the archive lets loadIcon and loadLabel read
                    // resources from the file. An archive that can't be parsed leaves packageInfo
                    // null, directly or through the caught exception, and is not added.
                    packageInfo = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_PERMISSIONS);
                    packageInfo.applicationInfo.sourceDir = file.getAbsolutePath();
                    packageInfo.applicationInfo.publicSourceDir = file.getAbsolutePath();
                } catch (Exception e) {
                    // ignore
                }

                if (packageInfo != null) {
                    result.add(packageInfo);
                }
            }
        }

        return result;
    }

    /**
     * Each entry that passes e0 gets an alias; its InstalledAppItem is listed only if U(0, info.a)
     * holds, and each nonzero user id in d() adds a VirtualAppItem. For example, d() of {0, 2, 5}
     * adds items for users 2 and 5, plus the base item when U allows it.
     */
    private List<AppInfo> loadVirtualAppsList() throws Exception {
        List<AppInfo> ret = new ArrayList<>();
        h virtualCore = h.h();
        for (InstalledAppInfo info : virtualCore.w(0)) {
            if (!virtualCore.e0(info.a)) {
                continue;
            }

            InstalledAppItem li = new InstalledAppItem(context, info);
            if (virtualCore.U(0, info.a)) {
                ret.add(li);
            }
            aliasMap.put(info.a, li.label);

            int[] userIds = info.d();
            for (int userId : userIds) {
                if (userId == 0) {
                    continue;
                }
                ret.add(new VirtualAppItem(li, userId));
            }
        }
        return ret;
    }

    @Override
    public String resolveAlias(String pkg) {
        String ret = aliasMap.get(pkg);
        if (ret == null) {
            ret = pkg;
        }
        return ret;
    }


    @Override
    public VAppInstallerResult installApp(AppInfoLite appInfo) {
        VAppInstallerParams params = new VAppInstallerParams();
        return h.h().R(appInfo.getUri(), params);
    }

    @Override
    public Promise<List<AppDetail>, Throwable, Void> loadInstalledApps(Context context) {
        return UiUtils.getSharedTaskRunner().submit(() -> loadHostApps(context));
    }

    @Override
    public boolean isAppInstalled(String packageName, int userId) {
        h core = h.h();
        return core.F0(packageName, userId);
    }

    @Override
    public Promise<List<AppInfo>, Throwable, Void> loadVirtualApps() {
        return UiUtils.getSharedTaskRunner().submit(() -> loadVirtualAppsList());
    }

    @Override
    public Promise<List<AppDetail>, Throwable, Void> loadApkApps(Context context, File root) {
        return UiUtils.getSharedTaskRunner().submit(() -> loadApkFiles(context, root));
    }

}
