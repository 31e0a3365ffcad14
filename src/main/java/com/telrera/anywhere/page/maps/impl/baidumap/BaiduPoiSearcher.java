/*
 * Runs a keyword POI search within a city through the Baidu PoiSearch and turns each result into
 * a PlaceSearchResult. Register a callback with setCallback before calling search, because results arrive
 * asynchronously through the PoiResultForwarder that setCallback installs. buildSearchResult then
 * fills a status code, suggested cities and located POIs, in that order. cancel destroys the
 * underlying searcher, so this instance cannot search afterward.
 */
package com.telrera.anywhere.page.maps.impl.baidumap;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.telrera.anywhere.map.base.MapSearch;
import com.telrera.anywhere.map.base.model.TextQuery;
import com.telrera.anywhere.pay.order.PlaceSearchResult;
import com.telrera.anywhere.pay.order.PlaceSearchQuery;
import com.telrera.anywhere.pay.order.FoundPlace;
import com.telrera.anywhere.util.StdLatLngConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: This class searches pois by keyword in a city
 */
public class BaiduPoiSearcher extends MapSearch {

    /**
     * Created once per instance and released only by cancel.
     */
    private final PoiSearch searcher;

    public BaiduPoiSearcher() {
        searcher = PoiSearch.newInstance();
    }

    @Override
    public void cancel() {
        searcher.destroy();
    }


    /**
     * Only keyword results reach the callback, which is called without a null check. Detail and
     * indoor results are ignored.
     */
    private class PoiResultForwarder implements OnGetPoiSearchResultListener {

        private final SearchCallback callback;

        private PoiResultForwarder(SearchCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onGetPoiResult(PoiResult poiResult) {

            PlaceSearchResult searchResult = buildSearchResult(poiResult);
            callback.onSearchResult(searchResult);
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    }

    private PlaceSearchResult buildSearchResult(PoiResult poiResult) {

        PlaceSearchResult searchResult = new PlaceSearchResult();
        setStatus(poiResult, searchResult);
        fillCities(poiResult, searchResult);
        fillPois(poiResult, searchResult);
        return searchResult;
    }

    /**
     * The error code is mapped to status: NO_ERROR gives 1, RESULT_NOT_FOUND gives 10 and
     * AMBIGUOUS_KEYWORD gives 11. Any other error leaves status at PlaceSearchResult's default.
     */
    private void setStatus(PoiResult poiResult, PlaceSearchResult searchResult) {

        switch (poiResult.error) {
            case NO_ERROR:
                searchResult.status = PlaceSearchResult.STATUS_FOUND;
                break;
            case AMBIGUOUS_KEYWORD:
                searchResult.status = PlaceSearchResult.STATUS_AMBIGUOUS;
                break;
            case RESULT_NOT_FOUND:
                searchResult.status = PlaceSearchResult.STATUS_NOT_FOUND;
                break;
            default:
                break;
        }
    }

    private void fillCities(PoiResult poiResult, PlaceSearchResult searchResult) {

        // cities stays unset when there are no suggested cities, so consumers must handle a missing
        // list. Each city name is wrapped in a TextQuery.
        List<CityInfo> cities = poiResult.getSuggestCityList();
        if (cities != null && !cities.isEmpty()) {
            searchResult.cities = new ArrayList<>(cities.size());
            for (CityInfo info : cities) {
                searchResult.cities.add(new TextQuery(info.city));
            }
        }
    }

    private void fillPois(PoiResult poiResult, PlaceSearchResult searchResult) {

        // places stays unset when there are no POIs, but becomes an empty list if every POI lacks
        // a location.
        List<PoiInfo> pois = poiResult.getAllPoi();
        if (pois != null && !pois.isEmpty()) {

            searchResult.places = new ArrayList<>(pois.size());

            for (PoiInfo info : pois) {

                // POIs without a location are skipped, so places can be shorter than getAllPoi().
                // For example, 10 POIs with 2 missing locations give 8 places.
                if (info.location == null) {
                    continue;
                }

                FoundPlace place = new FoundPlace();
                place.address = info.address;

                // Applies the same coordinate rule as the map provider: GCJ02 results are
                // converted, and other results are wrapped as BaiDuLatLng.
                if (SDKInitializer.getCoordType() == CoordType.GCJ02) {
                    place.location = StdLatLngConverter.fromGcj02(info.location.latitude,
                            info.location.longitude);
                } else {
                    place.location = new BaiDuLatLng(info.location.latitude,
                            info.location.longitude);
                }
                place.name = info.name;
                searchResult.places.add(place);
            }
        }
    }

    @Override
    public void search(PlaceSearchQuery query) {

        // Only the first page, holding up to MAX_RESULTS results, is requested.
        PoiCitySearchOption opt = new PoiCitySearchOption().city(query.city).keyword(
                query.keyword);
        opt.pageCapacity(MAX_RESULTS).pageNum(DEFAULT_OFFSET);
        searcher.searchInCity(opt);
    }

    @Override
    public void setCallback(SearchCallback callback) {

        searcher.setOnGetPoiSearchResultListener(new PoiResultForwarder(callback));
    }
}
