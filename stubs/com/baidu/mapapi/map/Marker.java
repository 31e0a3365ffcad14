/*
 * Stand-in for the Baidu map SDK, which no registry serves: the map itself is a renderer, so this is plain.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private LatLng position;
    private float rotate;
    private float alpha = 1;

    Marker(LatLng position) {
        this.position = position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
