/*
 * Stand-in for the Baidu map SDK, which no registry serves: the map itself is a renderer, so this is plain.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(s -> new MapStatus.Builder(s).zoom(Math.min(21, s.zoom + 1)).build());
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(s -> new MapStatus.Builder(s).zoom(Math.max(3, s.zoom - 1)).build());
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(s -> new MapStatus.Builder(s).target(target).build());
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(s -> new MapStatus.Builder(s).target(target).zoom(zoom).build());
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(s -> status);
    }

    /**
     * Only recentres: the zoom stays and the padding is ignored, whereas the Baidu SDK also zooms
     * so the bounds fit.
     */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
        return new MapStatusUpdate(s -> new MapStatus.Builder(s).target(new LatLng(
                (bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                (bounds.northeast.longitude + bounds.southwest.longitude) / 2)).build());
    }
}
