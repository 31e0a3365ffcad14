/*
 * Base class for place searches, created for a given MapType. A search is started from an
 * PlaceSearchQuery, and results arrive as a PlaceSearchResult through the callback set with setCallback.
 */
package com.telrera.anywhere.map.base;

import android.content.Context;

import com.telrera.anywhere.pay.order.PlaceSearchResult;
import com.telrera.anywhere.pay.order.PlaceSearchQuery;
import com.telrera.anywhere.page.maps.impl.baidumap.BaiduPoiSearcher;

public abstract class MapSearch {
    /**
     * Shared by subclasses as the starting offset and the page size for results.
     */
    protected static final int DEFAULT_OFFSET = 0;
    protected static final int MAX_RESULTS = 10;

    public static MapSearch create(Context context, MapType mapType){
        switch (mapType){
            case BaiDu:return new BaiduPoiSearcher();
        }
        // Reached for any MapType without its own case, so an unsupported provider throws here
        // instead of returning null.
        throw new IllegalArgumentException();
    }

    public abstract void search(PlaceSearchQuery query);
    public abstract void cancel();

    public interface SearchCallback {
        void onSearchResult(PlaceSearchResult searchResult);
    }

    public abstract void setCallback(SearchCallback callback);
}
