/*
 * Stand-in for the Baidu search SDK, which no registry serves: reverse geocoding gives the address and city of the nearest place in its table.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
