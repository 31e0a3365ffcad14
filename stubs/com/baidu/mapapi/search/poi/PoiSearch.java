/*
 * Stand-in for the Baidu search SDK, which no registry serves: keyword search over the small table of places in Places.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiSearch {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** The places in the city; when there are none but other cities have some, those cities. */
    public boolean searchInCity(PoiCitySearchOption option) {
        PoiResult result = new PoiResult();
        result.pois.addAll(Places.find(option.keyword, option.city));
        if (result.pois.isEmpty()) {
            for (PoiInfo other : Places.find(option.keyword, null)) {
                CityInfo city = new CityInfo();
                city.city = other.city;
                if (result.cities.stream().noneMatch(c -> c.city.equals(other.city))) {
                    result.cities.add(city);
                }
            }
            result.error = result.cities.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND
                    : SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
        }
        deliver(result);
        return true;
    }

    /** The places in the city of the nearest place to the point. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        PoiResult result = new PoiResult();
        List<PoiInfo> found = Places.find(option.keyword, (String) Places.nearest(option.location)[1]);
        result.pois.addAll(found);
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        deliver(result);
        return true;
    }

    private void deliver(PoiResult result) {
        main.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
