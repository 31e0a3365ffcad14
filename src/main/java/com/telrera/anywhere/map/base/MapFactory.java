/*
 * Builds a map host for a MapType and makes it ready for use in a given ViewGroup. create runs
 * three steps in a fixed order: instantiate, call onCreate(null) then start, and attach to the
 * parent.
 */
package com.telrera.anywhere.map.base;

import android.content.Context;
import android.view.ViewGroup;

import com.telrera.anywhere.page.maps.impl.baidumap.BaiduMapHost;

public class MapFactory {

    /**
     * The returned delegate has already been created and started, so callers should not call
     * onCreate or start on it again.
     */
    public static MapDelegate create(Context context, ViewGroup parent, MapType mapType){
        MapDelegate map = createMap(context, mapType);
        initMap(map);
        attachMap(map, parent);
        return map;
    }

    private static void initMap(MapDelegate map) {
        map.onCreate(null);
        map.start();
    }

    public static MapDelegate createMap(Context context, MapType mapType){
        switch (mapType){
            case BaiDu:
                return new BaiduMapHost(context);
            // Any type without its own case also gets a BaiduMapHost, so this method never throws
            // for an unknown type.
            default:
                return new BaiduMapHost(context);
        }
    }

    public static void attachMap(MapDelegate map, ViewGroup parent){
        map.attachTo(parent);
    }

}
