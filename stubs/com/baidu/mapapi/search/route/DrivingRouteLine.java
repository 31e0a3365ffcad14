/*
 * Stand-in for the Baidu search SDK, which no registry serves: route planning is plain: a line of straight steps between the nodes it is given.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DrivingRouteLine {

    public static class DrivingStep {

        private final List<LatLng> wayPoints;

        DrivingStep(LatLng from, LatLng to) {
            wayPoints = Arrays.asList(from, to);
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }

    private final List<DrivingStep> steps;

    DrivingRouteLine(LatLng from, LatLng to) {
        steps = Collections.singletonList(new DrivingStep(from, to));
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }
}
