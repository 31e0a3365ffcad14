/*
 * Stand-in for the Baidu search SDK, which no registry serves: route planning is plain: a line of straight steps between the nodes it is given.
 */
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {

    public enum DrivingPolicy {
        ECAR_DIS_FIRST, ECAR_AVOID_JAM, ECAR_TIME_FIRST
    }

    PlanNode from;
    PlanNode to;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        return this;
    }
}
