/*
 * Wraps a Baidu Marker as a MapMarker. Calls go straight to the SDK marker, including removal.
 */
package com.telrera.anywhere.page.maps.impl.baidumap;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.telrera.anywhere.map.base.model.MapOverlay;
import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;

/**
 * Desc: baidu marker
 */
class BaiduMarker implements MapOverlay {

    private final Marker marker;

    BaiduMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public void setAlpha(float alpha) {

        marker.setAlpha(alpha);
    }

    @Override
    public void setPosition(StdLatLng point) {

        // The point's coordinates go to the SDK unchanged, with no coordinate-type conversion.
        marker.setPosition(new LatLng(point.latitude, point.longitude));
    }

    @Override
    public void remove() {
        marker.remove();
    }
}
