/*
 * Stand-in for the Baidu map SDK, which no registry serves: start-up and the coordinate system of all its answers.
 */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private static CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }
}
