/*
 * Fluent builder for a named point: setName and setLatLng store their values and return this, so
 * calls chain in any order.
 */
package com.telrera.anywhere.maps.model.poi;

import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

public class PoiLocationBuilder extends PoiBase {

    public TxyLatLng latLng;

    public PoiLocationBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public PoiLocationBuilder setLatLng(TxyLatLng latLng) {
        this.latLng = latLng;
        return this;
    }
}
