/*
 * Stand-in for the Baidu map SDK, which no registry serves: the map itself is a renderer, so this is plain.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        return this;
    }

    @Override
    Overlay create() {
        return new Overlay();
    }
}
