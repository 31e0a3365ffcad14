/*
 * Declares the app-list and install operations the UI needs: three loaders that return jdeferred
 * Promises of lists, plus synchronous calls for checking installation, mapping a package name to a
 * display label and installing from an AppInfoLite.
 */
package com.telrera.anywhere.app.virtual;

import android.content.Context;

import com.elrozo.virtual.remote.VAppInstallerResult;
import com.telrera.anywhere.page.models.AppInfo;
import com.telrera.anywhere.page.models.AppInfoLite;
import com.telrera.anywhere.page.models.AppDetail;

import org.jdeferred.Promise;

import java.io.File;
import java.util.List;

public interface AppRepository {
    Promise<List<AppDetail>, Throwable, Void> loadInstalledApps(Context context);

    Promise<List<AppInfo>, Throwable, Void> loadVirtualApps();

    Promise<List<AppDetail>, Throwable, Void> loadApkApps(Context context, File root);

    boolean isAppInstalled(String packageName, int userId);

    String resolveAlias(String packageName);

    VAppInstallerResult installApp(AppInfoLite appInfo);

}
