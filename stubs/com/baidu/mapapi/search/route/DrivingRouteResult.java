/*
 * Stand-in for the Baidu search SDK, which no registry serves: route planning is plain: a line of straight steps between the nodes it is given.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class DrivingRouteResult extends SearchResult {

    private final List<DrivingRouteLine> lines;

    DrivingRouteResult(DrivingRouteLine line) {
        lines = Collections.singletonList(line);
    }

    public List<DrivingRouteLine> getRouteLines() {
        return lines;
    }
}
