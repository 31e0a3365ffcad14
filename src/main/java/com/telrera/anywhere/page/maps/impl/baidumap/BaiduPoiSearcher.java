/*
 * Runs a keyword POI search within a city through the Baidu PoiSearch and turns each result into
 * an OrderBook. Register a callback with setCallback before calling search, because results arrive
 * asynchronously through the PoiResultForwarder that setCallback installs. buildOrderBook then
 * fills a status code, suggested cities and located POIs, in that order. cancel2 destroys the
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
import com.telrera.anywhere.pay.order.OrderBook;
import com.telrera.anywhere.pay.order.OrderBuilder;
import com.telrera.anywhere.pay.order.PayOrder;
import com.telrera.anywhere.util.CoordinateConverter2;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: This class searches pois by keyword in a city
 */
public class BaiduPoiSearcher extends MapSearch {

    /**
     * Created once per instance and released only by cancel2.
     */
    private final PoiSearch searcher;

    public BaiduPoiSearcher() {
        searcher = PoiSearch.newInstance();
    }

    @Override
    public void cancel2() {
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

            OrderBook orderBook = buildOrderBook(poiResult);
            callback.onSearchResult(orderBook);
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

    private OrderBook buildOrderBook(PoiResult poiResult) {

        OrderBook orderBook = new OrderBook();
        setStatus(poiResult, orderBook);
        fillCities(poiResult, orderBook);
        fillPois(poiResult, orderBook);
        return orderBook;
    }

    /**
     * The error code is mapped to total: NO_ERROR gives 1, RESULT_NOT_FOUND gives 10 and
     * AMBIGUOUS_KEYWORD gives 11. Any other error leaves total at OrderBook's default.
     */
    private void setStatus(PoiResult poiResult, OrderBook orderBook) {

        switch (poiResult.error) {
            case NO_ERROR:
                orderBook.total = 1;
                break;
            case AMBIGUOUS_KEYWORD:
                orderBook.total = 11;
                break;
            case RESULT_NOT_FOUND:
                orderBook.total = 10;
                break;
            default:
                break;
        }
    }

    private void fillCities(PoiResult poiResult, OrderBook orderBook) {

        // wares stays unset when there are no suggested cities, so consumers must handle a missing
        // list. Each city name is wrapped in a TextQuery.
        List<CityInfo> cities = poiResult.getSuggestCityList();
        if (cities != null && !cities.isEmpty()) {
            orderBook.wares = new ArrayList<>(cities.size());
            for (CityInfo info : cities) {
                orderBook.wares.add(new TextQuery(info.city));
            }
        }
    }

    private void fillPois(PoiResult poiResult, OrderBook orderBook) {

        // orders stays unset when there are no POIs, but becomes an empty list if every POI lacks
        // a location.
        List<PoiInfo> pois = poiResult.getAllPoi();
        if (pois != null && !pois.isEmpty()) {

            orderBook.orders = new ArrayList<>(pois.size());

            for (PoiInfo info : pois) {

                // POIs without a location are skipped, so orders can be shorter than getAllPoi().
                // For example, 10 POIs with 2 missing locations give 8 orders.
                if (info.location == null) {
                    continue;
                }

                PayOrder orderFlag = new PayOrder();
                orderFlag.address = info.address;

                // Applies the same coordinate rule as the map provider: GCJ02 results are
                // converted, and other results are wrapped as BaiDuLatLng.
                if (SDKInitializer.getCoordType() == CoordType.GCJ02) {
                    orderFlag.location = CoordinateConverter2.fromGcj02(info.location.latitude,
                            info.location.longitude);
                } else {
                    orderFlag.location = new BaiDuLatLng(info.location.latitude,
                            info.location.longitude);
                }
                orderFlag.orderNo = info.name;
                orderBook.orders.add(orderFlag);
            }
        }
    }

    @Override
    public void search(OrderBuilder orderBuilder) {

        // orderNo is used as the city and remark as the keyword. Only the first page, holding up
        // to 10 results, is requested.
        PoiCitySearchOption opt = new PoiCitySearchOption().city(orderBuilder.orderNo).keyword(
                orderBuilder.remark);
        opt.pageCapacity(10).pageNum(0);
        searcher.searchInCity(opt);
    }

    @Override
    public void setCallback(SearchCallback callback) {

        searcher.setOnGetPoiSearchResultListener(new PoiResultForwarder(callback));
    }
}
