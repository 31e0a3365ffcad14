/*
 * Plans driving or walking routes through an ordered list of path points, one leg at a time, on a
 * single RoutePlanSearch. onResult starts a driving search and onRoutesReady a walking search for
 * the first leg. Each installs a listener that stores the leg, requests the next leg from inside
 * its result callback, and after the last leg destroys the search and passes all legs to
 * callback.onSegments. Any failed leg destroys the search and calls callback.onStart instead.
 * startRequest tears down a running search and clears callback.
 */
package com.telrera.anywhere.maps.impl.BaiduMap;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.telrera.anywhere.bean.PlanConfig;
import com.telrera.anywhere.map.DirectionsMaker;
import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyLatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduRouteSearch extends DirectionsMaker {

    /**
     * Shared by both request methods and their listeners; each request sets it, and it is released
     * and nulled after the last leg, on an error, or in startRequest.
     */
    private RoutePlanSearch routeSearch;
    public BaiduRouteSearch(DirectionsCallback callback) {
        super(callback);
    }

    /**
     * Destroys any search in progress and nulls both routeSearch and callback.
     */
    @Override
    protected void startRequest() {
        if(routeSearch != null) {
            routeSearch.destroy();
            routeSearch = null;
        }
        callback = null;
    }

    /**
     * Needs at least two points, since the first leg always reads points 0 and 1.
     */
    @Override
    protected void onResult(int policyIndex, ArrayList<PlanConfig.PathPoint> points) {
        routeSearch = RoutePlanSearch.newInstance();

        final DrivingRoutePlanOption pathOption = new DrivingRoutePlanOption();

        TxyLatLng start;
        TxyLatLng end;
        // With the SDK in GCJ02 mode the stored points are passed on unchanged; otherwise each is
        // converted to its Baidu form first, and every later leg makes the same choice.
        if(SDKInitializer.getCoordType() == CoordType.GCJ02) {
            start = points.get(0).latLng;
            end = points.get(1).latLng;
        }else {
            start = points.get(0).latLng.toBaiduLatLng();
            end = points.get(1).latLng.toBaiduLatLng();
        }

        PlanNode startNode = PlanNode.withLocation(new LatLng(start.latitude,start.longitude));
        PlanNode endNode = PlanNode.withLocation(new LatLng(end.latitude,end.longitude));
        pathOption.from(startNode);
        pathOption.to(endNode);

        DrivingRoutePlanOption.DrivingPolicy drivingPolicy = null;
        // Maps the policy index: 0 is shortest distance, 1 avoids jams, 2 is shortest time; any
        // other index leaves the policy null.
        switch (policyIndex) {
            // 最短时间优先
            case 2:
                drivingPolicy = DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST;
                break;
            // 躲避拥堵
            case 1:
                drivingPolicy = DrivingRoutePlanOption.DrivingPolicy.ECAR_AVOID_JAM;
                break;
            // 最短距离优先
            case 0:
                drivingPolicy = DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST;
                break;
            default:
                break;
        }
        pathOption.policy(drivingPolicy);

        // The listener keeps the chosen policy so every later leg is planned with the same one as
        // the first.
        routeSearch.setOnGetRoutePlanResultListener(new DrivingRouteListener(points,drivingPolicy));

        // Only the first leg is requested here; the listener requests the rest.
        routeSearch.drivingSearch(pathOption);
    }

    /**
     * Same flow as onResult but with walking searches and no policy; it also needs at least two
     * points.
     */
    @Override
    protected void onRoutesReady(ArrayList<PlanConfig.PathPoint> points) {
        routeSearch = RoutePlanSearch.newInstance();

        final WalkingRoutePlanOption pathOption = new WalkingRoutePlanOption();

        TxyLatLng start;
        TxyLatLng end;
        if(SDKInitializer.getCoordType() == CoordType.GCJ02) {
            start = points.get(0).latLng;
            end = points.get(1).latLng;
        }else {
            start = points.get(0).latLng.toBaiduLatLng();
            end = points.get(1).latLng.toBaiduLatLng();
        }

        PlanNode startNode = PlanNode.withLocation(new LatLng(start.latitude,start.longitude));
        PlanNode endNode = PlanNode.withLocation(new LatLng(end.latitude,end.longitude));
        pathOption.from(startNode);
        pathOption.to(endNode);

        routeSearch.setOnGetRoutePlanResultListener(new WalkingRouteListener(points));

        routeSearch.walkingSearch(pathOption);
    }

    private class WalkingRouteListener implements OnGetRoutePlanResultListener {

        /**
         * Legs collected so far, each a list of steps and each step a list of points; its size is
         * also the index of the next leg's start point.
         */
        private List<List<List<TxyLatLng>>> routeSegments = new ArrayList<>();

        private final ArrayList<PlanConfig.PathPoint> points;

        private WalkingRouteListener(ArrayList<PlanConfig.PathPoint> points) {
            this.points = points;
        }

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            // On failure the search is released and onStart is reported; legs already collected
            // are not delivered.
            if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                routeSearch.destroy();
                routeSearch = null;
                if(callback != null) {
                    callback.onStart();
                }
                return;
            }
            // Only the first route line returned for a leg is kept.
            WalkingRouteLine route = result.getRouteLines().get(0);
            List<WalkingRouteLine.WalkingStep> allStep = route.getAllStep();

            List<List<TxyLatLng>> segment =  new ArrayList<>(allStep.size());
            for(WalkingRouteLine.WalkingStep step : allStep) {
                List<LatLng> lats = step.getWayPoints();
                List<TxyLatLng> list = new ArrayList<>();
                for(LatLng latLng : lats) {
                    // Result points come back in the SDK's coordinate type: in GCJ02 mode they are
                    // wrapped directly, otherwise they are read as Baidu coordinates and turned
                    // into Mars form.
                    if(SDKInitializer.getCoordType() == CoordType.GCJ02) {
                        list.add(new TxyAutoLatLng(latLng.latitude,latLng.longitude));
                    }else {
                        list.add(new BaiDuLatLng(latLng.latitude,latLng.longitude).toMarsLatLng());
                    }
                }
                segment.add(list);
            }

            routeSegments.add(segment);

            // A path of n points has n - 1 legs. With four points, after the first result the size
            // is 1, so points 1 to 2 are requested next; after the third result the size is 3,
            // equal to 4 - 1, and the segments are delivered.
            if (routeSegments.size() < points.size() - 1) {
                final WalkingRoutePlanOption pathOption_ = new WalkingRoutePlanOption();
                TxyLatLng start_;
                TxyLatLng end_;
                if(SDKInitializer.getCoordType() == CoordType.GCJ02) {
                    start_ = points.get(routeSegments.size()).latLng;
                    end_ = points.get(routeSegments.size()+1).latLng;
                }else {
                    start_ = points.get(routeSegments.size()).latLng.toBaiduLatLng();
                    end_ = points.get(routeSegments.size()+1).latLng.toBaiduLatLng();
                }
                PlanNode startNode_ = PlanNode.withLocation(new LatLng(start_.latitude,start_.longitude));
                PlanNode endNode_ = PlanNode.withLocation(new LatLng(end_.latitude,end_.longitude));

                pathOption_.from(startNode_);
                pathOption_.to(endNode_);
                // Reuses the same search object, whose listener is still this instance, so the
                // next result comes back into this method.
                routeSearch.walkingSearch(pathOption_);
            } else {
                routeSearch.destroy();
                routeSearch = null;
                // callback may have been cleared by startRequest while the search ran, hence the
                // null check.
                if(callback != null) {
                    callback.onSegments(routeSegments);
                }

            }
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult result) {

        }
    }

    private class DrivingRouteListener implements OnGetRoutePlanResultListener {

        /**
         * Same nested layout as the walking listener: legs, then steps, then points.
         */
        private List<List<List<TxyLatLng>>> routeSegments = new ArrayList<>();
        private final DrivingRoutePlanOption.DrivingPolicy policy;
        private final ArrayList<PlanConfig.PathPoint> points;

        private DrivingRouteListener(ArrayList<PlanConfig.PathPoint> points, DrivingRoutePlanOption.DrivingPolicy policy) {
            this.policy = policy;
            this.points = points;
        }

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // On failure the search is released and onStart is called; callback is used directly
            // here, so it must still be set when a driving result arrives.
            if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                routeSearch.destroy();
                routeSearch = null;
                callback.onStart();
                return;
            }
            DrivingRouteLine route = result.getRouteLines().get(0);
            List<DrivingRouteLine.DrivingStep> allStep = route.getAllStep();
            List<List<TxyLatLng>> segment = new ArrayList<>(allStep.size());
            for (DrivingRouteLine.DrivingStep step : allStep) {
                List<LatLng> lats = step.getWayPoints();
                List<TxyLatLng> list = new ArrayList<>();
                for(LatLng latLng : lats) {
                    // Converts result points the same way as the walking listener.
                    if(SDKInitializer.getCoordType() == CoordType.GCJ02) {
                        list.add(new TxyAutoLatLng(latLng.latitude,latLng.longitude));
                    }else {
                        list.add(new BaiDuLatLng(latLng.latitude,latLng.longitude).toMarsLatLng());
                    }
                }
                segment.add(list);
            }

            routeSegments.add(segment);

            // Same leg-count rule as walking: requests stop once n - 1 legs are stored for n
            // points.
            if (routeSegments.size() < points.size() -1) {
                //路线还没画完
                final DrivingRoutePlanOption pathOption_ = new DrivingRoutePlanOption();

                TxyLatLng start_;
                TxyLatLng end_;
                if(SDKInitializer.getCoordType() == CoordType.GCJ02) {
                    start_ = points.get(routeSegments.size()).latLng;
                    end_ = points.get(routeSegments.size()+1).latLng;
                }else {
                    start_ = points.get(routeSegments.size()).latLng.toBaiduLatLng();
                    end_ = points.get(routeSegments.size()+1).latLng.toBaiduLatLng();
                }

                PlanNode startNode_ = PlanNode.withLocation(new LatLng(start_.latitude,start_.longitude));
                PlanNode endNode_ = PlanNode.withLocation(new LatLng(end_.latitude,end_.longitude));

                pathOption_.from(startNode_);
                pathOption_.to(endNode_);
                // Later legs get their policy from the listener field rather than from the index
                // passed to onResult.
                pathOption_.policy(policy);
                routeSearch.drivingSearch(pathOption_);
            } else {
                //最后的路线
                routeSearch.destroy();
                routeSearch = null;
                // Delivers all legs, in point order, as one list.
                callback.onSegments(routeSegments);
            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }
    }
}
