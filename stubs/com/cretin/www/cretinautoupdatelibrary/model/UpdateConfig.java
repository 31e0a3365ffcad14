/*
 * Stand-in for the auto-update library, which no registry serves: its settings, of which only the
 * notification icon is kept.
 */
package com.cretin.www.cretinautoupdatelibrary.model;

public class UpdateConfig {

    public int notificationIconRes;

    public UpdateConfig setDebug(boolean debug) {
        return this;
    }

    public UpdateConfig setDataSourceType(int type) {
        return this;
    }

    public UpdateConfig setShowNotification(boolean show) {
        return this;
    }

    public UpdateConfig setNotificationIconRes(int resId) {
        notificationIconRes = resId;
        return this;
    }

    public UpdateConfig setUiThemeType(int type) {
        return this;
    }

    public UpdateConfig setAutoDownloadBackground(boolean background) {
        return this;
    }

    public UpdateConfig setNeedFileMD5Check(boolean check) {
        return this;
    }
}
