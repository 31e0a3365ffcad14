/*
 * Stand-in for the Baidu map SDK, which no registry serves: the map itself is a renderer, so this is plain.
 */
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }
}
