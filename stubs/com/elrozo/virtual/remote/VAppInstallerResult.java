/*
 * Stand-in for the app-virtualization engine's install result.
 */
package com.elrozo.virtual.remote;

public class VAppInstallerResult {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILED = 1;

    public final String packageName;
    public final int status;

    public VAppInstallerResult(String packageName, int status) {
        this.packageName = packageName;
        this.status = status;
    }
}
