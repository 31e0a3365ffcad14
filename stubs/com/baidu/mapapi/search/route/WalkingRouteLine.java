/*
 * Stand-in for the Baidu search SDK, which no registry serves: route planning is plain: a line of straight steps between the nodes it is given.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WalkingRouteLine {

    public static class WalkingStep {

        private final List<LatLng> wayPoints;

        WalkingStep(LatLng from, LatLng to) {
            wayPoints = Arrays.asList(from, to);
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }

    private final List<WalkingStep> steps;

    WalkingRouteLine(LatLng from, LatLng to) {
        steps = Collections.singletonList(new WalkingStep(from, to));
    }

    public List<WalkingStep> getAllStep() {
        return steps;
    }
}
