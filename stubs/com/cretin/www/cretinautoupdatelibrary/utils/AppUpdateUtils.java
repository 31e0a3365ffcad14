/*
 * Stand-in for the auto-update library, which no registry serves. When the offered version is
 * newer than the installed one, it shows the version's log on the activity in front, and its
 * button opens the download address; it downloads and installs nothing itself.
 */
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

public class AppUpdateUtils {

    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();
    private static Application application;
    private static Activity front;

    public static void init(Application app, UpdateConfig config) {
        if (application != null) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                front = activity;
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityCreated(Activity activity, Bundle state) {
                front = activity;
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (front == activity) {
                    front = null;
                }
            }
        });
    }

    public static AppUpdateUtils getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(DownloadInfo info) {
        int installed;
        try {
            installed = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (front == null || info.prodVersionCode <= installed) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(front)
                .setTitle(info.prodVersionName)
                .setMessage(info.updateLog)
                .setCancelable(info.forceUpdateFlag == 0)
                .setPositiveButton("更新", (d, which) -> front.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(info.apkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        if (info.forceUpdateFlag == 0) {
            dialog.setNegativeButton("取消", null);
        }
        dialog.show();
    }
}
