/*
 * Stand-in for the Baidu map SDK, which no registry serves: the map itself is a renderer, so this is plain.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        return this;
    }

    @Override
    Overlay create() {
        return new Marker(position);
    }
}
