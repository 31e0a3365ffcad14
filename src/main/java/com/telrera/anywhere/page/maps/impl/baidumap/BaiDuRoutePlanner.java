/*
 * Plans multi-leg driving or walking routes through the Baidu route search, one leg per
 * consecutive pair of nodes. onRouteResult starts a driving search and drawRoutes a walking one;
 * each creates the shared RoutePlanSearch, attaches a listener holding the node list, and asks for
 * the first leg. The listener then chains the remaining legs on the same search object and
 * collects their way points. On the last leg it destroys the search and hands everything to
 * callback.onRouteReady. startSearch tears down any search in progress and clears callback.
 */
package com.telrera.anywhere.page.maps.impl.baidumap;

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
import com.telrera.anywhere.map.base.DirectionsMaker;
import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;
import com.telrera.anywhere.page.models.NaviParams.PositionBean;
import com.telrera.anywhere.util.StdLatLngConverter;

import java.util.ArrayList;
import java.util.List;

public class BaiDuRoutePlanner extends DirectionsMaker {
    public BaiDuRoutePlanner(DirectionsCallback callback) {
        super(callback);
    }


    /**
     * Shared by both planners and their listeners. It is set when a plan starts, and destroyed and
     * nulled when the last leg arrives, on an error, or in startSearch.
     */
    private RoutePlanSearch search;

    @Override
    protected void startSearch() {
        // Releases the search in progress, if any; callback is cleared as well, which the walking
        // listener checks before reporting.
        if (search != null) {
            search.destroy();
            search = null;
        }
        this.callback = null;
    }

    /**
     * Needs at least two nodes, since the first leg reads indexes 0 and 1. Every leg passes each
     * node through convert().
     */
    @Override
    protected void onRouteResult(int policy, ArrayList<PositionBean> nodes) {
        search = RoutePlanSearch.newInstance();
        final DrivingRoutePlanOption option = new DrivingRoutePlanOption();

        StdLatLng latLng1 = nodes.get(0).latLng.convert();
        StdLatLng latLng2 = nodes.get(1).latLng.convert();
        PlanNode stNode = PlanNode.withLocation(new LatLng(latLng1.latitude, latLng1.longitude));
        PlanNode enNode = PlanNode.withLocation(new LatLng(latLng2.latitude, latLng2.longitude));

        option.from(stNode);
        option.to(enNode);

        // 0距离优先，1躲避拥堵，2时间优先
        DrivingRoutePlanOption.DrivingPolicy drivingPolicy = null;
        // Maps the caller's policy code to a Baidu driving policy. Any value other than 0, 1 or 2
        // leaves drivingPolicy null, and that null is passed to the option and kept for every
        // later leg.
        switch (policy) {
            case 0:
                drivingPolicy = DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST;
                break;
            case 1:
                drivingPolicy = DrivingRoutePlanOption.DrivingPolicy.ECAR_AVOID_JAM;
                break;
            case 2:
                drivingPolicy = DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST;
                break;
            default:
                break;
        }

        option.policy(drivingPolicy);
        search.setOnGetRoutePlanResultListener(new DrivingRouteListener(nodes, drivingPolicy));
        search.drivingSearch(option);
    }

    /**
     * Collects legs in order and requests the next one from inside each result, so legs are
     * fetched one at a time on the shared search.
     */
    private class DrivingRouteListener implements OnGetRoutePlanResultListener {
        private final ArrayList<PositionBean> nodes;
        private final DrivingRoutePlanOption.DrivingPolicy policy;

        private DrivingRouteListener(ArrayList<PositionBean> nodes, DrivingRoutePlanOption.DrivingPolicy policy) {
            this.policy = policy;
            this.nodes = nodes;
        }

        /**
         * Indexed as leg, then step, then way point. Its size is also the number of legs done, and
         * so the index of the next leg's start node.
         */
        private List<List<List<StdLatLng>>> routeSteps = new ArrayList<>(); // 各段路线的转向点
        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            // On any search error the whole plan ends: the search is released, legs gathered so
            // far are not reported, and callback.onRequestStart is called instead.
            if (drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                search.destroy();
                search = null;
                callback.onRequestStart();
                return;
            }
            // Only the first route line of each result is used. Each step's way points become
            // BaiDuLatLng, which labels them with the SDK's coordinate type.
            DrivingRouteLine routeLine = drivingRouteResult.getRouteLines().get(0);
            final List<DrivingRouteLine.DrivingStep> allStep = routeLine.getAllStep();
            List<List<StdLatLng>> steps = new ArrayList<>(allStep.size());
            for (DrivingRouteLine.DrivingStep step : allStep) {
                final List<LatLng> wayPoints = step.getWayPoints();
                List<StdLatLng> stepWayPoints = new ArrayList<>();
                for (LatLng wayPoint : wayPoints) {
                    stepWayPoints.add(new BaiDuLatLng(wayPoint.latitude, wayPoint.longitude));
                }
                steps.add(stepWayPoints);
            }

            routeSteps.add(steps);
            // With n nodes there are n - 1 legs. For 4 nodes: after the first result size is 1, so
            // nodes 1 to 2 are requested; after the second, nodes 2 to 3; after the third, size is
            // 3 = 4 - 1, so the search is destroyed and the three legs are delivered.
            if (routeSteps.size() < nodes.size() - 1) {
                final DrivingRoutePlanOption option = new DrivingRoutePlanOption();

                StdLatLng latLng1 = nodes.get(routeSteps.size()).latLng.convert();
                StdLatLng latLng2 = nodes.get(routeSteps.size() + 1).latLng.convert();

                PlanNode stNode = PlanNode.withLocation(new LatLng(latLng1.latitude, latLng1.longitude));
                PlanNode enNode = PlanNode.withLocation(new LatLng(latLng2.latitude, latLng2.longitude));

                option.from(stNode);
                option.to(enNode);

                // Reuses the policy captured when the plan started, so every leg is planned the
                // same way.
                option.policy(policy);
                search.drivingSearch(option);
            } else {
                search.destroy();
                search = null;
                callback.onRouteReady(routeSteps);
            }
        }

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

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

    /**
     * Follows the same leg-by-leg flow as onRouteResult, but with walking searches and no policy;
     * at least two nodes are needed.
     */
    @Override
    protected void drawRoutes(ArrayList<PositionBean> nodes) {
        search = RoutePlanSearch.newInstance();
        final WalkingRoutePlanOption option = new WalkingRoutePlanOption();

        final StdLatLng latLng1 = nodes.get(0).latLng.convert();
        final StdLatLng latLng2 = nodes.get(1).latLng.convert();
        final PlanNode stNode = PlanNode.withLocation(new LatLng(latLng1.latitude, latLng1.longitude));
        final PlanNode enNode = PlanNode.withLocation(new LatLng(latLng2.latitude, latLng2.longitude));

        option.from(stNode);
        option.to(enNode);
        search.setOnGetRoutePlanResultListener(new WalkingRouteListener(nodes));
        search.walkingSearch(option);
    }

    private class WalkingRouteListener implements OnGetRoutePlanResultListener {
        private final ArrayList<PositionBean> nodes;

        private WalkingRouteListener(ArrayList<PositionBean> nodes) {
            this.nodes = nodes;
        }

        private List<List<List<StdLatLng>>> routeSteps = new ArrayList<>(); // 各段路线的转向点
        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

        }

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            // callback can be null here after startSearch, so it is checked before the failure is
            // reported.
            if (walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                search.destroy();
                search = null;
                if (callback != null)
                    callback.onRequestStart();
                return;
            }
            final WalkingRouteLine routeLine = walkingRouteResult.getRouteLines().get(0);
            final List<WalkingRouteLine.WalkingStep> allStep = routeLine.getAllStep();
            final List<List<StdLatLng>> steps = new ArrayList<>(allStep.size());
            for (WalkingRouteLine.WalkingStep step : allStep) {
                final List<LatLng> wayPoints = step.getWayPoints();
                final List<StdLatLng> stepWayPoints = new ArrayList<>();
                for (LatLng wayPoint : wayPoints) {
                    // Way points become StdLatLng through StdLatLngConverter when the SDK works
                    // in GCJ02, and BaiDuLatLng otherwise.
                    if (SDKInitializer.getCoordType() == CoordType.GCJ02) {
                        stepWayPoints.add(StdLatLngConverter.toStdLatLng(wayPoint.latitude, wayPoint.longitude));
                    } else {
                        stepWayPoints.add(new BaiDuLatLng(wayPoint.latitude, wayPoint.longitude));
                    }

                }
                steps.add(stepWayPoints);
            }

            routeSteps.add(steps);
            // Uses the same leg count rule as the driving listener: the next leg starts at the
            // node whose index equals the number of legs done.
            if (routeSteps.size() < nodes.size() - 1) {
                final WalkingRoutePlanOption option = new WalkingRoutePlanOption();

                StdLatLng latLng1 = nodes.get(routeSteps.size()).latLng.convert();
                StdLatLng latLng2 = nodes.get(routeSteps.size() + 1).latLng.convert();

                PlanNode stNode = PlanNode.withLocation(new LatLng(latLng1.latitude, latLng1.longitude));
                PlanNode enNode = PlanNode.withLocation(new LatLng(latLng2.latitude, latLng2.longitude));

                option.from(stNode);
                option.to(enNode);

                search.walkingSearch(option);
            } else {
                search.destroy();
                search = null;
                if (callback != null)
                    callback.onRouteReady(routeSteps);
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
