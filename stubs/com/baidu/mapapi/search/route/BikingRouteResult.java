/*
 * Stand-in for the Baidu search SDK, which no registry serves: route planning is plain: a line of straight steps between the nodes it is given.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
