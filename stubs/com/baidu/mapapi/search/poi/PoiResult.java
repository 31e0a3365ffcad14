/*
 * Stand-in for the Baidu search SDK, which no registry serves: keyword search over the small table of places in Places.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {

    final List<PoiInfo> pois = new ArrayList<>();
    final List<CityInfo> cities = new ArrayList<>();

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public List<CityInfo> getSuggestCityList() {
        return cities;
    }
}
