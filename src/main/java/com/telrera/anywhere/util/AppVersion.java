/*
 * Hard-coded version name and code; UpdateChecker sends the code to the server.
 */
package com.telrera.anywhere.util;

public class AppVersion {
    /**
     * 返回versionName
     *
     */
    public static String getVersionName() {
        return "1.0.9";
    }

    /**
     * 返回versionCode
     *
     */
    public static int getVersionCode() {
        return 9;
    }
}
