/*
 * Stand-in for the Baidu search SDK, which no registry serves: keyword search over the small table of places in Places.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {

    String keyword;
    LatLng location;

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public PoiNearbySearchOption pageCapacity(int capacity) {
        return this;
    }

    public PoiNearbySearchOption pageNum(int page) {
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        return this;
    }

    public PoiNearbySearchOption sortType(PoiSortType type) {
        return this;
    }
}
