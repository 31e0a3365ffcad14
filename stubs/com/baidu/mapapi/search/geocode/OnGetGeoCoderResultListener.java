/*
 * Stand-in for the Baidu search SDK, which no registry serves: reverse geocoding gives the address and city of the nearest place in its table.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
