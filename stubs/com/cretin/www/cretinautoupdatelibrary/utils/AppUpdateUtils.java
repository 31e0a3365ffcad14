/*
 * Stand-in for the auto-update library, which no registry serves. When the offered version is
 * newer than the installed one, it posts a notification with the version's log, and tapping it
 * opens the download address; it downloads and installs nothing itself.
 */
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

public class AppUpdateUtils {

    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();
    private static final String CHANNEL = "update";
    private static Application application;
    private static UpdateConfig config;

    public static void init(Application app, UpdateConfig updateConfig) {
        application = app;
        config = updateConfig;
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
        if (info.prodVersionCode <= installed) {
            return;
        }
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "更新", NotificationManager.IMPORTANCE_DEFAULT));
        Intent download = new Intent(Intent.ACTION_VIEW, Uri.parse(info.apkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification notification = new Notification.Builder(application, CHANNEL)
                .setSmallIcon(config.notificationIconRes)
                .setContentTitle(info.prodVersionName)
                .setContentText(info.updateLog)
                .setOngoing(info.forceUpdateFlag != 0)
                .setContentIntent(PendingIntent.getActivity(application, 0, download, PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(info.prodVersionCode, notification);
    }
}
