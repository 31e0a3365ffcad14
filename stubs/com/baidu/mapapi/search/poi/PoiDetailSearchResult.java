/*
 * Stand-in for the Baidu search SDK, which no registry serves: keyword search over the small table of places in Places.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
