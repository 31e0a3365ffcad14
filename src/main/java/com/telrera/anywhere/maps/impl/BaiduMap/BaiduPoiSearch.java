/*
 * Runs Baidu POI searches and converts their results into the app's TxyPoiResult. Each search option
 * object is created lazily once and then reused, so every search overwrites the keyword, city or
 * location left by the previous one. Results arrive asynchronously through the listener installed
 * by setOnPoiResultListener, and reach the caller only that way. buildResult fills a status code,
 * the suggested cities and the POIs.
 */
package com.telrera.anywhere.maps.impl.BaiduMap;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.telrera.anywhere.map.TxyPoiSearch;
import com.telrera.anywhere.map.option.TextItem;
import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;
import com.telrera.anywhere.maps.model.poi.PoiAddressBuilder;
import com.telrera.anywhere.maps.model.poi.PoiLocationBuilder;
import com.telrera.anywhere.maps.model.poi.TxyPoiResult;
import com.telrera.anywhere.maps.model.poi.TxyPoiInfo;

import java.util.ArrayList;
import java.util.List;

public class BaiduPoiSearch extends TxyPoiSearch
{
    private final PoiSearch poiSearch;
    /**
     * Both options start out null and are built on first use by their getters.
     */
    private PoiCitySearchOption cityOption;
    private PoiNearbySearchOption nearbyOption;

    public BaiduPoiSearch()
    {
        poiSearch = PoiSearch.newInstance();
    }

    /**
     * Page 0 with a capacity of 20. Later searches override only city, keyword and cityLimit, so
     * the page number never advances.
     */
    private PoiCitySearchOption getCityOption()
    {
        if (cityOption == null)
        {
            cityOption = new PoiCitySearchOption();
            cityOption
                    .pageCapacity(DEFAULT_PAGE_SIZE)
                    .pageNum(DEFAULT_PAGE_INDEX);
        }
        return cityOption;
    }

    /**
     * Page 0, capacity 20, comprehensive sort and a radius of 5000; later searches change only the
     * keyword and the location.
     */
    private PoiNearbySearchOption getNearbyOption()
    {
        if (nearbyOption == null)
        {
            nearbyOption = new PoiNearbySearchOption()
                    .pageNum(DEFAULT_PAGE_INDEX)
                    .pageCapacity(DEFAULT_PAGE_SIZE)
                    .sortType(PoiSortType.comprehensive)
                    .radius(DEFAULT_RADIUS);
        }
        return nearbyOption;
    }

    /**
     * Stores the SDK status: 11 for an ambiguous keyword, 10 for not found, 1 for
     * success. Any other error leaves TxyPoiResult's default value.
     */
    private void fillErrorCode(PoiResult poiResult, TxyPoiResult tyResult)
    {
        switch (poiResult.error)
        {
            case AMBIGUOUS_KEYWORD:
                tyResult.status = TxyPoiResult.STATUS_AMBIGUOUS;
                break;
            case RESULT_NOT_FOUND:
                tyResult.status = TxyPoiResult.STATUS_NOT_FOUND;
                break;
            case NO_ERROR:
                tyResult.status = TxyPoiResult.STATUS_FOUND;
                break;
        }
    }

    /**
     * SDK entries with no location are skipped, so poiInfos can be shorter than the SDK list, or
     * empty but non-null. When the SDK returns no POIs at all, poiInfos stays unset.
     */
    private void fillPois(PoiResult poiResult, TxyPoiResult tyResult)
    {
        List<PoiInfo> allPoi = poiResult.getAllPoi();

        if (allPoi != null && !allPoi.isEmpty())
        {
            tyResult.poiInfos = new ArrayList<>(allPoi.size());
            for (PoiInfo info : allPoi)
            {
                if (info.location == null)
                    continue;

                TxyPoiInfo tyPoi = new TxyPoiInfo();
                tyPoi.name = info.name;

                // Converts back into the app type: directly under GCJ02, otherwise through
                // BaiDuLatLng.toAutoLatLng.
                tyPoi.latLng = SDKInitializer.getCoordType() == CoordType.GCJ02 ? new TxyAutoLatLng(info.location.latitude, info.location.longitude) : new BaiDuLatLng(info.location.latitude, info.location.longitude).toAutoLatLng();
                tyPoi.address = info.address;
                tyResult.poiInfos.add(tyPoi);
            }
        }
    }

    /**
     * Only the city names are kept, in SDK order. suggestions stays unset when the SDK offers
     * none.
     */
    private void fillSuggestCities(PoiResult poiResult, TxyPoiResult tyResult)
    {
        List<CityInfo> cityInfos= poiResult.getSuggestCityList();
        if (cityInfos != null && !cityInfos.isEmpty())
        {
            tyResult.suggestions = new ArrayList<>(cityInfos.size());

            for (CityInfo info : cityInfos)
            {
                tyResult.suggestions.add(new TextItem(info.city));
            }
        }
    }

    private TxyPoiResult buildResult(PoiResult poiResult)
    {
        // The three fillers write separate fields, so their order does not change the result.
        TxyPoiResult result = new TxyPoiResult();

        fillErrorCode(poiResult, result);
        fillSuggestCities(poiResult, result);
        fillPois(poiResult, result);

        return result;
    }

    @Override
    public void cancel()
    {
        poiSearch.destroy();
    }

    @Override
    public void searchNearby(PoiAddressBuilder addressBuilder)
    {
        PoiCitySearchOption option = getCityOption()
                .city(addressBuilder.address)
                .keyword(addressBuilder.name)
                .cityLimit(false);

        poiSearch.searchInCity(option);
    }

    @Override
    public void searchInCity(PoiLocationBuilder builder)
    {
        TxyLatLng latLng;
        if (SDKInitializer.getCoordType() == CoordType.GCJ02)
        {
            latLng = builder.latLng;
        } else
        {
            latLng = builder.latLng.toBaiduLatLng();
        }

        PoiNearbySearchOption option = getNearbyOption()
                .keyword(builder.name)
                .location(new LatLng(latLng.latitude, latLng.longitude));

        poiSearch.searchNearby(option);
    }

    @Override
    public void setOnPoiResultListener(OnPoiResultListener listener)
    {
        poiSearch.setOnGetPoiSearchResultListener(new PoiResultListener(listener));
    }

    private class PoiResultListener implements com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
    {
        private final OnPoiResultListener listener;

        private PoiResultListener(OnPoiResultListener listener)
        {
            this.listener = listener;
        }

        @Override
        public void onGetPoiResult(PoiResult poiResult)
        {
            listener.onPoiResult(buildResult(poiResult));
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult)
        {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult)
        {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult)
        {

        }


    }
}
