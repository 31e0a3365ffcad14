/*
 * Stand-in for the Baidu map SDK, which no registry serves: the map itself is a renderer, so this is plain.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatus {

    public final LatLng target;
    public final LatLngBounds bound;
    public final float rotate;
    public final float overlook;
    public final float zoom;

    MapStatus(LatLng target, float zoom, float rotate, float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
        // The span a 1080-pixel-wide view shows at this zoom, 256-pixel tiles.
        double span = 360.0 / Math.pow(2, zoom) * 1080 / 256 / 2;
        // A square of equal degree spans around the target, whatever the real view size or
        // latitude; the Baidu SDK derives the bound from the actual view.
        this.bound = new LatLngBounds.Builder().include(new LatLng(target.latitude + span, target.longitude + span))
                .include(new LatLng(target.latitude - span, target.longitude - span)).build();
    }

    public static class Builder {

        private LatLng target = new LatLng(39.9087, 116.3975);
        private float zoom = 15, rotate, overlook;

        public Builder() {
        }

        public Builder(MapStatus status) {
            target = status.target;
            zoom = status.zoom;
            rotate = status.rotate;
            overlook = status.overlook;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, rotate, overlook);
        }
    }
}
