/*
 * Mutable camera snapshot: zoom, center target, bearing, duration in milliseconds and visible
 * bounds.
 */
package com.telrera.anywhere.map.option;

import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;

public class CameraPosition {
    public float zoom;
    public TxyLatLngBounds bounds;
    public TxyAutoLatLng target;
    public float bearing;
    public int durationMs;

    /**
     * The argument order differs from the field order, so bounds is passed last.
     */
    public CameraPosition(float zoom, TxyAutoLatLng target, float bearing, int durationMs, TxyLatLngBounds bounds) {
        this.zoom = zoom;
        this.target = target;
        this.bearing = bearing;
        this.durationMs = durationMs;
        this.bounds = bounds;
    }


}
