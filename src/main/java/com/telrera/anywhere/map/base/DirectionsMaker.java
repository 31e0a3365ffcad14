/*
 * Base class for route planners that turn a list of positions into nested lists of paths. The
 * DirectionsCallback passed to the constructor is shared with subclasses, which report the start
 * of a request and the finished routes through it. toLatLngPaths builds the section, route and
 * path structure that onRouteReady receives.
 */
package com.telrera.anywhere.map.base;

import androidx.annotation.WorkerThread;

import com.telrera.anywhere.page.maps.impl.baidumap.BaiDuRoutePlanner;
import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;
import com.telrera.anywhere.page.models.NaviParams;

import java.util.ArrayList;
import java.util.List;

public abstract class DirectionsMaker {
    private static final String TAG = "TxyDirectionsMaker";
    /**
     * Set once by the constructor; subclasses call it to report onRequestStart and onRouteReady.
     */
    protected DirectionsCallback callback;

    public interface DirectionsCallback{
        void onRequestStart();
        /**
         * The three levels are sections, then routes within a section, then the points of one
         * path.
         */
        void onRouteReady(List<List<List<StdLatLng>>> latLngs);
    }

    protected DirectionsMaker(DirectionsCallback callback){
        this.callback = callback;
    }

    /**
     * Throws IllegalArgumentException for any type other than BaiDu.
     */
    static DirectionsMaker create(MapType mapType, final DirectionsCallback callback){
        switch (mapType){
            case BaiDu:return new BaiDuRoutePlanner(callback);
            default:throw new IllegalArgumentException("can not case mapType");
        }

    }

    protected abstract void startSearch();

    @WorkerThread
    protected abstract void onRouteResult(int arg1, ArrayList<NaviParams.PositionBean> list);

    // joins each position with the next one into a two-point path
    List<List<List<StdLatLng>>> toLatLngPaths(ArrayList<NaviParams.PositionBean> list) {
        int section, route;
        List<List<List<StdLatLng>>> sections = new ArrayList<>();
        List<List<StdLatLng>> routes;
        List<StdLatLng> path;
        // For positions A, B and C this yields [[[A, B]], [[B, C]]]; the last index has no
        // successor, so it adds no section.
        for (section = 0; section < list.size(); section++) {
            routes = new ArrayList<>(1);
            route = section + 1;
            // An empty list or a single position gives an empty result, because no index has a
            // following position.
            if (route < list.size()) {
                path = new ArrayList<>(2);
                path.add(list.get(section).latLng);
                path.add(list.get(route).latLng);
                routes.add(path);
                sections.add(routes);
            }
        }
        return sections;
    }

    @WorkerThread
    protected abstract void drawRoutes(ArrayList<NaviParams.PositionBean> routes);
}
