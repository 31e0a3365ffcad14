/*
 * Stand-in for the Baidu search SDK, which no registry serves: keyword search over the small table of places in Places.
 */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    String city;
    String keyword;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int capacity) {
        return this;
    }

    public PoiCitySearchOption pageNum(int page) {
        return this;
    }

    public PoiCitySearchOption cityLimit(boolean limit) {
        return this;
    }
}
