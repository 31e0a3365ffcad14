/*
 * Stand-in for the Baidu search SDK, which no registry serves: reverse geocoding gives the address and city of the nearest place in its table.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
