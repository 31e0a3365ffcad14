/*
 * Stand-in for the auto-update library, which no registry serves: the offered version.
 */
package com.cretin.www.cretinautoupdatelibrary.model;

public class DownloadInfo {

    public String apkUrl;
    public int prodVersionCode;
    public String prodVersionName;
    /** 0 lets the user skip the update. */
    public int forceUpdateFlag;
    public String updateLog;

    public DownloadInfo setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadInfo setProdVersionCode(int prodVersionCode) {
        this.prodVersionCode = prodVersionCode;
        return this;
    }

    public DownloadInfo setProdVersionName(String prodVersionName) {
        this.prodVersionName = prodVersionName;
        return this;
    }

    public DownloadInfo setForceUpdateFlag(int forceUpdateFlag) {
        this.forceUpdateFlag = forceUpdateFlag;
        return this;
    }

    public DownloadInfo setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    /**
     * This stub drops the checksum, and below it the file size, where the library's model stores
     * both.
     */
    public DownloadInfo setMd5Check(String md5) {
        return this;
    }

    public DownloadInfo setFileSize(long size) {
        return this;
    }
}
