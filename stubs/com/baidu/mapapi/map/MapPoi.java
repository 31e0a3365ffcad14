/*
 * Stand-in for the Baidu map SDK, which no registry serves: the map itself is a renderer, so this is plain.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {

    private final LatLng position;

    MapPoi(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
