/*
 * Base class for route planners. create picks a provider subclass, and that subclass runs
 * startRequest, onResult and onRoutesReady. Results reach the caller through the
 * DirectionsCallback kept in callback, which subclasses share. buildSegments turns the ordered
 * path points into the nested list that onSegments receives.
 */
package com.telrera.anywhere.map;

import androidx.annotation.WorkerThread;

import com.telrera.anywhere.bean.PlanConfig;
import com.telrera.anywhere.maps.impl.BaiduMap.BaiduRouteSearch;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class DirectionsMaker {
    private static final String TAG = "TxyDirectionsMaker";

    protected DirectionsCallback callback;

    protected DirectionsMaker(DirectionsCallback callback) {
        this.callback = callback;
    }

    /**
     * 创建规划器
     *
     * @param mapType  地图类型
     * @param callback 回调
     * @return 规划器
     */
    static DirectionsMaker create(MapProvider mapType, DirectionsCallback callback) {
        // Only BaiDu has a planner. Any other provider falls through to the
        // IllegalArgumentException, and a null mapType throws NullPointerException at the switch.
        switch (mapType) {
            case BaiDu:
                return new BaiduRouteSearch(callback);
        }
        throw new IllegalArgumentException("can not case mapType");
    }

    protected abstract void startRequest();

    @WorkerThread
    protected abstract void onResult(int requestId, ArrayList<PlanConfig.PathPoint> pathPoints);

    /**
     * Pairs each point with the next one, so n points give n-1 segments, each a one-element list
     * wrapping a two-point list. For A, B, C the result is [[[A,B]],[[B,C]]]. An empty or
     * single-point list gives an empty result.
     */
    List<List<List<TxyLatLng>>> buildSegments(ArrayList<PlanConfig.PathPoint> pathPoints) {
        List<List<List<TxyLatLng>>> segments = new ArrayList<>();
        for (int i = 0; i < pathPoints.size(); i++) {
            int index = i + 1;
            if (index < pathPoints.size()) {
                List<List<TxyLatLng>> segment = new ArrayList<>(1);
                List<TxyLatLng> points = new ArrayList<>(2);
                points.add(pathPoints.get(i).latLng);
                points.add(pathPoints.get(index).latLng);
                segment.add(points);
                segments.add(segment);
            }
        }
        return segments;
    }

    @WorkerThread
    protected abstract void onRoutesReady(ArrayList<PlanConfig.PathPoint> pathPoints);

    public interface DirectionsCallback {
        /**
         * 线路规划开始回调
         */
        void onStart();

        /**
         * 结果回调
         *
         * @param segments 子线路分段 默认为  [[[TxyLatLng,TxyLatLng]]]
         */
        void onSegments(List<List<List<TxyLatLng>>> segments);
    }
}
