/*
 * Stand-in for the Baidu search SDK, which no registry serves: route planning is plain: a line of straight steps between the nodes it is given.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

public class RoutePlanSearch {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the Baidu SDK, which plans a real road route, this gives one straight step from start
     * to end, as walkingSearch below does.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteResult result = new DrivingRouteResult(new DrivingRouteLine(option.from.location, option.to.location));
        main.post(() -> {
            if (listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        WalkingRouteResult result = new WalkingRouteResult(new WalkingRouteLine(option.from.location, option.to.location));
        main.post(() -> {
            if (listener != null) {
                listener.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
